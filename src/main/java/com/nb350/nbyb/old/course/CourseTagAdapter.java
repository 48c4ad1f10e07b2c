/*
 * Keeps a single-selection row of course topic tags. buildItems puts a synthetic 推荐 tag in front
 * of the server topics, and selectedIndex tracks which item is marked selected. setNewData
 * reselects a tag after every data change by calling setOnItemClick. That call clears the old
 * selection, marks the new one and goes through the superclass, so the registered click listener
 * also runs for that tag.
 */
package com.nb350.nbyb.old.course;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class CourseTagAdapter extends BaseQuickAdapter<CourseTagItem, BaseViewHolder> {

    /**
     * The pstcode given to the synthetic first tag; the click listener compares a tag's pstcode to
     * it to tell the recommend tag apart.
     */
    final String recommendCode = "rem_index_course";

    /**
     * Index of the selected item in getData(), or null before any selection.
     */
    private Integer selectedIndex;

    /**
     * activity is accepted but not kept; cells use home_common_tag_list_item.
     */
    CourseTagAdapter(Activity activity) {
        super(R.layout.home_common_tag_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseTagItem item) {
        ViewUtils.setMargins(helper.itemView, item.rect);
        TextView txt = helper.getView(R.id.tv_txt);
        txt.setSelected(item.selected);
        txt.setText(item.topic.getName());
    }

    @Override
    public void setNewData(@Nullable List<CourseTagItem> data) {
        super.setNewData(data);
        if (getData().size() > 0) {
            // 新数据比原选中位置短时从第一项重新选中
            if (selectedIndex != null && selectedIndex >= getData().size()) {
                selectedIndex = null;
            }
            if (selectedIndex == null) {
                // Example: with selectedIndex 5 and 3 new items, the index was reset above, so
                // item 0 is selected; with selectedIndex 1 it stays on item 1. The reset keeps
                // setOnItemClick from indexing past the new list.
                setOnItemClick(null, 0);
            } else {
                setOnItemClick(null, selectedIndex);
            }
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Clearing the old flag before setting the new one keeps at most one item selected;
        // notifyDataSetChanged then rebinds every cell so convert shows the new state.
        if (selectedIndex != null) {
            List<CourseTagItem> data = getData();
            data.get(selectedIndex).selected = false;
        }
        List<CourseTagItem> data = getData();
        data.get(position).selected = true;
        selectedIndex = position;

        notifyDataSetChanged();
    }


    /**
     * Always returns at least the recommend tag, so n topics give n + 1 items. The first tag has a
     * 14 left margin, the others 0, and every tag has 9 right and 10 top and bottom.
     */
    public List<CourseTagItem> buildItems(List<edu_topic> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        List<CourseTagItem> items = new ArrayList<>();

        edu_topic recommendItem = new edu_topic();
        recommendItem.setName("推荐");
        recommendItem.setPstcode(recommendCode);
        CourseTagItem item = new CourseTagItem();
        item.topic = recommendItem;
        item.rect = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(9), DensityUtils.dp2px(10));
        items.add(item);

        for (int i = 0; i < list.size(); i++) {
            Rect rect;
            rect = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(10), DensityUtils.dp2px(9), DensityUtils.dp2px(10));
            CourseTagItem courseTitem = new CourseTagItem();
            courseTitem.rect = rect;
            courseTitem.topic = list.get(i);
            items.add(courseTitem);
        }
        return items;
    }
}
