/*
 * Renders video search results as small video cells and opens the video room for the tapped item.
 * The fragment first passes each page through applyAlternatingPadding, which stores a padding Rect
 * on every entry. convert then applies that Rect to the cell, so items in a two-column grid get a
 * wider outer margin. Clicks are handled by overriding setOnItemClick, which starts
 * VideoRoomActivity with the item's id. The activity is held through a WeakReference, so a click
 * after it has been collected does nothing.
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
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 内容列表适配器
 */
public class ContentListAdapter extends BaseQuickAdapter<SearchBean.VideosBean.ListBean, BaseViewHolder> {

    /**
     * 弱引用持有页面
     */
    private WeakReference<Activity> activityRef;

    public ContentListAdapter(Activity activity) {
        super(R.layout.common_cell_video_small);
        // A WeakReference does not keep the activity reachable, so every get() must be checked for
        // null.
        activityRef = new WeakReference<>(activity);
    }

    /**
     * 设置样式
     *
     * @param holder     holder
     * @param dataEntity 数据
     */
    @Override
    protected void convert(BaseViewHolder holder, SearchBean.VideosBean.ListBean dataEntity) {
        //添加padding
        Rect padding = dataEntity.getPadding();
        // A null padding leaves the item view's current padding unchanged.
        if (padding != null) {
            holder.itemView.setPadding(padding.left,
                    padding.top,
                    padding.right,
                    padding.bottom);
        }

        //视频标题
        ((TextView) holder.getView(R.id.tv_title)).setText(String.valueOf(dataEntity.getBizTitle()));
        //视频分类
        ((TextView) holder.getView(R.id.tv_category)).setText(String.valueOf(dataEntity.getNick()));
        //播放次数
        ((TextView) holder.getView(R.id.tv_playCount)).setText(String.valueOf(NumberFormatUtils.formatCount(dataEntity.getPlaycount()) + "播放"));

        //封面
        ((SimpleDraweeView) holder.getView(R.id.sdv_cover)).setImageURI(Uri.parse(dataEntity.getBizImgSrc()));

        //视频类型
        ((TextView) holder.getView(R.id.tv_type)).setText(String.valueOf(dataEntity.getBizTypeName()));
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // super runs first, so any registered OnItemClickListener still fires before navigation.
        super.setOnItemClick(v, position);
        final Activity activity = activityRef.get();
        if (activity == null) return;
        // Positions at or past the data size are ignored.
        if (getData().size() <= position) return;

        SearchBean.VideosBean.ListBean item = getData().get(position);

        //跳转到播放页面
        Intent intent = new Intent(activity, VideoRoomActivity.class);
        // The id is sent as a String extra named videoId, built by concatenating bizInt with an
        // empty string.
        intent.putExtra("videoId", "" + item.getBizInt());
        activity.startActivity(intent);
    }

    /**
     * 动态设置每个条目的padding，达到左右交替式排版
     *
     * @param list 数据列表
     * @return 交替式数据列表
     */
    public List<SearchBean.VideosBean.ListBean> applyAlternatingPadding(List<SearchBean.VideosBean.ListBean> list) {
        // A null list becomes a new empty list, so callers always get a non-null result.
        if (list == null) {
            list = new ArrayList<>();
        }
        for (int i = 0; i < list.size(); i++) {
            // Even indexes get 14dp left and 5dp right, and odd indexes the reverse, with 10dp top
            // and bottom. Indexes restart at 0 for each page, but with 20 rows per page the parity
            // still matches the adapter position: row 0 of page 2 lands at position 20, an even,
            // left-column slot.
            if (i % 2 == 0) {
                list.get(i).setPadding(new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10),
                        DensityUtils.dp2px(5), DensityUtils.dp2px(10)));
            } else {
                list.get(i).setPadding(new Rect(DensityUtils.dp2px(5), DensityUtils.dp2px(10),
                        DensityUtils.dp2px(14), DensityUtils.dp2px(10)));
            }
        }

        // Entries are changed in place, and the returned list is the same object unless the input
        // was null.
        return list;
    }
}
