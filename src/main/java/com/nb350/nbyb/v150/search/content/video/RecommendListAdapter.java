/*
 * Renders recommended videos from a page-list response as small video cells and opens the video
 * room on tap. It works like ContentListAdapter, but it reads the entry's public fields directly
 * and its alternating padding uses 5dp top and 20dp bottom. VideoFragment passes each
 * recommendation list through applyAlternatingPadding before setNewData, and convert applies the
 * stored Rect to each cell. The activity is held weakly, so clicks after it is gone are dropped.
 */
package com.nb350.nbyb.v150.search.content.video;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 推荐列表适配器
 */
public class RecommendListAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {

    /**
     * 弱引用持有页面
     */
    private WeakReference<Activity> activityRef;

    public RecommendListAdapter(Activity activity) {
        super(R.layout.common_cell_video_small);
        // Only a weak reference is kept, so this adapter does not keep the activity reachable.
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 设置样式
     *
     * @param holder     holder
     * @param dataEntity 数据
     */
    @Override
    protected void convert(BaseViewHolder holder, pstbiz_pagelist.ListBean dataEntity) {
        //添加padding
        Rect padding = dataEntity.padding;
        // Entries never passed through applyAlternatingPadding have null padding and keep the
        // view's current padding.
        if (padding != null) {
            holder.itemView.setPadding(padding.left,
                    padding.top,
                    padding.right,
                    padding.bottom);
        }

        //视频分类
        ((TextView) holder.getView(R.id.tv_category)).setText(String.valueOf(dataEntity.nick));
        //封面
        ((SimpleDraweeView) holder.getView(R.id.sdv_cover)).setImageURI(Uri.parse(dataEntity.getBizImgSrc()));
        //视频标题
        ((TextView) holder.getView(R.id.tv_title)).setText(String.valueOf(dataEntity.bizTitle));
        //播放次数
        ((TextView) holder.getView(R.id.tv_playCount)).setText(String.valueOf(NumberFormatUtils.formatCount(dataEntity.playcount) + "播放"));
        //视频类型
        ((TextView) holder.getView(R.id.tv_type)).setText(String.valueOf(dataEntity.bizTypeName));
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // Calling super first keeps any registered item-click listener firing before the video
        // room is opened.
        super.setOnItemClick(v, position);
        final Activity activity = activityRef.get();
        if (activity == null) return;
        // A position at or beyond the data size is ignored.
        if (getData().size() <= position) return;

        pstbiz_pagelist.ListBean item = getData().get(position);

        //跳转到播放页面
        Intent intent = new Intent(activity, VideoRoomActivity.class);
        // bizInt is turned into a String extra named videoId.
        intent.putExtra("videoId", "" + item.bizInt);
        activity.startActivity(intent);
    }

    /**
     * 动态设置每个条目的padding，达到左右交替式排版
     *
     * @param list 数据列表
     * @return 交替式数据列表
     */
    public List<pstbiz_pagelist.ListBean> applyAlternatingPadding(List<pstbiz_pagelist.ListBean> list) {
        if (list == null) {
            // A null list yields a fresh empty list instead of null.
            return new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            // Even indexes get left 14dp and right 5dp, odd indexes left 5dp and right 14dp, both
            // with 5dp top and 20dp bottom. In a two-column grid index 0 sits in the left column,
            // so the wide side faces the screen edge.
            if (i % 2 == 0) {
                list.get(i).padding = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(5),
                        DensityUtils.dp2px(5), DensityUtils.dp2px(20));
            } else {
                list.get(i).padding = new Rect(DensityUtils.dp2px(5), DensityUtils.dp2px(5),
                        DensityUtils.dp2px(14), DensityUtils.dp2px(20));
            }
        }
        // The same list is returned, with its entries changed in place.
        return list;
    }
}
