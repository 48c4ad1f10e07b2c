/*
 * Binds album video entries into cards that show a cover image, a title, a date reformatted to
 * year-month-day and a formatted play count. convert hands each entry to bindItem, which fills the
 * views and then calls setMargins. Every card gets a 12dp start margin, and only the final entry
 * also gets a 12dp end margin, so the row ends with the same spacing it starts with.
 */
package com.nb350.nbyb.v150.video_room;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.NumberFormatUtils;

class AlbumVideoAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {

    /**
     * No initial data is passed; the owning screen supplies entries later through setNewData.
     */
    AlbumVideoAdapter() {
        super(R.layout.video_room_album_video, null);
    }

    private void bindItem(BaseViewHolder helper, pstbiz_pagelist.ListBean bean) {
        SimpleDraweeView cover = helper.getView(R.id.sdv_cover);
        TextView title = helper.getView(R.id.tv_title);
        TextView date = helper.getView(R.id.tv_time);
        TextView count = helper.getView(R.id.tv_playNum);
        // The date is reformatted to the yyyy-MM-dd pattern, and the play count is formatted by
        // NumberFormatUtils and then given a fixed suffix.
        cover.setImageURI(Uri.parse(bean.getBizImgSrc()));
        date.setText(DateUtils.reformatDate(bean.bizTime, "yyyy-MM-dd"));
        title.setText(bean.bizTitle);
        count.setText(String.valueOf(
                NumberFormatUtils.formatCount(bean.playcount) + "播放"));
        // Example: with 5 entries, only the one at position 4 gets end margin 12dp, and positions
        // 0 to 3 get end margin 0.
        if (helper.getLayoutPosition() == getData().size() - 1) {
            setMargins(helper.itemView, DensityUtils.dp2px(12), DensityUtils.dp2px(12));
        } else {
            setMargins(helper.itemView, DensityUtils.dp2px(12), 0);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
        bindItem(helper, item);
    }


    /**
     * Margins change only when the view's layout params support margins; otherwise the call does
     * nothing. Start and end are used rather than left and right, so they follow the layout
     * direction.
     */
    private void setMargins(View v, int l, int r) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) lp;
            p.setMarginStart(l);
            p.setMarginEnd(r);
        }
    }


}
