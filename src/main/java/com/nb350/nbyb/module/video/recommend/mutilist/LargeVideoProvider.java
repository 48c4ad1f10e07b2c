/*
 * Binds a recommendation item into a full-width large video cell with a cover, title, formatted
 * play count, author nick and an optional type tag. The data comes from one of two bean kinds held
 * by LargeVideoItem, and isPstbiz selects which one is read. The adapter picks this provider for
 * items whose type equals the value returned by viewType.
 */
package com.nb350.nbyb.module.video.recommend.mutilist;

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

public class LargeVideoProvider extends BaseItemProvider<VideoRecommendItem, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder holder, VideoRecommendItem item, int position) {
        LargeVideoItem largeItem = item.largeItem;

        TextView tvTitle;
        SimpleDraweeView sdvCover;
        TextView tvPlayCount;
        TextView tvAlbumName;
        TextView tvTypeTag;

        tvTitle = holder.getView(R.id.tvTitle);
        sdvCover = holder.getView(R.id.sdvCover);
        tvPlayCount = holder.getView(R.id.tvPlayCount);
        tvAlbumName = holder.getView(R.id.tv_albumName);
        tvTypeTag = holder.getView(R.id.tv_typeTag);

        // The two bean kinds expose similar data differently: the recommend bean through getters,
        // the pstbiz bean mostly through public fields.
        if (!largeItem.isPstbiz) {
            nmvideo_vtRemPage.ListBeanX.ListBean item_large = largeItem.recommendBean;

            sdvCover.setImageURI(Uri.parse(item_large.getBizImgSrc() + ""));
            tvTitle.setText(item_large.getBizTitle() + "");
            tvPlayCount.setText(NumberFormatUtils.formatCount(item_large.getPlaycount()) + "播放");
            tvAlbumName.setText(item_large.getNick() + "");

            // Visibility is set in both branches because holders are reused; a tag left visible by
            // an earlier pstbiz binding would otherwise keep showing on a recommend item.
            tvTypeTag.setVisibility(View.GONE);
        } else {
            pstbiz_pagelist.ListBean item_large = largeItem.pstbizBean;

            sdvCover.setImageURI(Uri.parse(item_large.getBizImgSrc() + ""));
            tvTitle.setText(item_large.bizTitle + "");
            tvPlayCount.setText(NumberFormatUtils.formatCount(item_large.playcount) + "播放");
            tvAlbumName.setText(item_large.nick + "");
            tvTypeTag.setText(item_large.bizTypeName + "");

            tvTypeTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int viewType() {
        // Must equal the type that VideoRecommendItem's LargeVideoItem constructor assigns, or
        // these items would never reach this provider.
        return VideoRecommendItem.TYPE_LARGE;
    }

    @Override
    public int layout() {
        return R.layout.common_cell_video_large_recommend;
    }
}
