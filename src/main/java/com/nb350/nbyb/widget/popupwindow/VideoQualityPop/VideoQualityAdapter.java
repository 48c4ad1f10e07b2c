/*
 * A BaseQuickAdapter over plain strings that inflates item_video_quality for each row and writes
 * the quality name into tv_quality.
 */
package com.nb350.nbyb.widget.popupwindow.VideoQualityPop;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;

/**
 * The quality names listed in VideoQualityPop, one row each.
 */
public class VideoQualityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public VideoQualityAdapter() {
        super(R.layout.item_video_quality);
    }

    @Override
    protected void convert(BaseViewHolder helper, String quality) {
        helper.setText(R.id.tv_quality, quality);
    }
}
