/*
 * Binds video entries to the cells of a horizontal header list and opens a video room on tap.
 * buildItems wraps the raw beans with per-position margins for the caller to set as data.
 */
package com.nb350.nbyb.v150.live_room.recommend.header;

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
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频的列表适配器
 */
public class VideoHeaderListAdapter extends BaseQuickAdapter<VideoHeaderItem, BaseViewHolder> {

    private final Activity activity;

    public VideoHeaderListAdapter(Activity activity) {
        super(R.layout.liveroom_recommendtab_videoheader_listcell);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoHeaderItem item) {

        final pstbiz_pagelist.ListBean bean = item.bean;

        final SimpleDraweeView sdv_cover = helper.getView(R.id.sdv_cover);
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_category = helper.getView(R.id.tv_category);
        final TextView tv_time = helper.getView(R.id.tv_time);

        // Set on each bind because a recycled cell may still carry another position's margin.
        ViewUtils.setMargins(helper.itemView, item.margin);

        // The tv_category view shows bean.nick, not a category name.
        tv_category.setText(String.valueOf(bean.nick));
        sdv_cover.setImageURI(Uri.parse(bean.getBizImgSrc()));
        tv_title.setText(String.valueOf(bean.bizTitle));
        // bizTime is parsed with DateUtils' default pattern into millis, then formatted as
        // yyyy-MM-dd, so only the date shows.
        tv_time.setText(DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(bean.bizTime), "yyyy-MM-dd"));
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // A null bean or a null activity starts nothing. Otherwise bizInt goes as a String under
        // "videoId".
        VideoHeaderItem item = getData().get(position);
        pstbiz_pagelist.ListBean bean = item.bean;

        if (bean == null) {
            return;
        }

        if (activity != null) {
            Intent intent = new Intent(activity, VideoRoomActivity.class);
            intent.putExtra("videoId", bean.bizInt + "");
            activity.startActivity(intent);
        }
    }

    /**
     * A null list becomes an empty one. The first item has 14 dp on both sides and later ones only
     * on the right, giving 14 dp between neighbours and at both ends, with no vertical margin.
     */
    public List<VideoHeaderItem> buildItems(List<pstbiz_pagelist.ListBean> data1) {
        if (data1 == null) {
            data1 = new ArrayList<>();
        }
        final List<VideoHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            final VideoHeaderItem item = new VideoHeaderItem();

            if (i == 0) {
                item.margin = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(0), DensityUtils.dp2px(14), DensityUtils.dp2px(0));
            } else {
                item.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(14), DensityUtils.dp2px(0));
            }

            item.bean = data1.get(i);
            list.add(item);
        }
        return list;
    }
}
