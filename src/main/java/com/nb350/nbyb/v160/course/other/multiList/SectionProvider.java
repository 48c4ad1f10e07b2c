/*
 * Draws the TYPE_SECTION rows of MultiAdapter in the course_list_section layout, showing the
 * topic's name.
 */
package com.nb350.nbyb.v160.course.other.multiList;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.R;

/**
 * A topic header: its name and a 更多 link.
 */
class SectionProvider extends BaseItemProvider<MultiItem, BaseViewHolder> {

    @Override
    public int viewType() {
        return MultiItem.TYPE_SECTION;
    }

    @Override
    public int layout() {
        return R.layout.course_list_section;
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItem data, int position) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // Reads the name of the row's topic; a null name goes through String.valueOf as text.
        tvTitle.setText(String.valueOf(data.topic.getName()));
    }
}
