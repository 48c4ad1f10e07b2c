/*
 * Binds a section header cell by copying the SectionItem title into a single text view. The
 * adapter picks it for TYPE_SECTION items.
 */
package com.nb350.nbyb.module.video.recommend.mutilist;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.R;

public class SectionProvider extends BaseItemProvider<VideoRecommendItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return VideoRecommendItem.TYPE_SECTION;
    }

    @Override
    public int layout() {
        return R.layout.video_recommend_section;
    }

    @Override
    public void convert(BaseViewHolder holder, VideoRecommendItem item, int position) {
        // Only sectionItem is set on section items, so the other item fields are null here.
        SectionItem sectionItem = item.sectionItem;
        TextView tvTitle = holder.getView(R.id.tv_title);
        tvTitle.setText(sectionItem.title);
    }

}
