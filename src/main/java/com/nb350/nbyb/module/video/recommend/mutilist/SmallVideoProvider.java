/*
 * Binds a half-width small video cell. Per-item padding from the item's Rect places it in the left
 * or right column. Cover, title, nick, formatted play count and an optional type tag come from
 * either a pstbiz bean or a recommend bean, chosen by isPstbiz.
 */
package com.nb350.nbyb.module.video.recommend.mutilist;

import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.video.nmvideo_vtRemPage;
import com.nb350.nbyb.util.NumberFormatUtils;

public class SmallVideoProvider extends BaseItemProvider<VideoRecommendItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, VideoRecommendItem item, int position) {
        SmallVideoItem smallItem = item.smallItem;

        // The Rect holds padding rather than bounds; buildHotItems and buildRecommendItems give
        // left cells 14dp outside and 4dp inside, and right cells the mirror, so the two columns
        // share the gap.
        Rect rect = smallItem.rect;
        holder.itemView.setPadding(
                rect.left,
                rect.top,
                rect.right,
                rect.bottom);

        TextView tvTitle;
        TextView tvCategory;
        TextView tvPlayCount;
        SimpleDraweeView sdvCover;
        TextView tvType;

        tvTitle = holder.getView(R.id.tv_title);
        tvCategory = holder.getView(R.id.tv_category);
        tvPlayCount = holder.getView(R.id.tv_playCount);
        sdvCover = holder.getView(R.id.sdv_cover);
        tvType = holder.getView(R.id.tv_type);

        // Unlike the large cell, the cover URI here is parsed without the empty-string
        // concatenation.
        if (!smallItem.isPstbiz) {
            nmvideo_vtRemPage.ListBeanX.ListBean bean = smallItem.recommendBean;

            tvCategory.setText(bean.getNick() + "");
            sdvCover.setImageURI(Uri.parse(bean.getBizImgSrc()));
            tvTitle.setText(bean.getBizTitle() + "");
            tvPlayCount.setText(NumberFormatUtils.formatCount(bean.getPlaycount()) + "播放");

            // Set in both branches because recycled holders keep the visibility of their last
            // binding.
            tvType.setVisibility(View.GONE);
        } else {
            pstbiz_pagelist.ListBean bean = smallItem.pstbizBean;

            tvCategory.setText(bean.nick + "");
            sdvCover.setImageURI(Uri.parse(bean.getBizImgSrc()));
            tvTitle.setText(bean.bizTitle + "");
            tvPlayCount.setText(NumberFormatUtils.formatCount(bean.playcount) + "播放");
            tvType.setText(bean.bizTypeName + "");

            tvType.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int viewType() {
        return VideoRecommendItem.TYPE_SMALL;
    }

    @Override
    public int layout() {
        return R.layout.common_cell_video_small;
    }
}
