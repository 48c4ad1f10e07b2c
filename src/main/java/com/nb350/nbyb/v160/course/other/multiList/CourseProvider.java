package com.nb350.nbyb.v160.course.other.multiList;

import android.graphics.Rect;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.util.DensityUtils;

import java.util.Map;

/**
 * A course row, drawn by CourseHomeItem: cover, title, teacher, lessons, subscribers and the price
 * or the bought state.
 */
class CourseProvider extends BaseItemProvider<MultiItem, BaseViewHolder> {

    private final CourseHomeItem cellItem = new CourseHomeItem();
    private Map<String, Integer> countMap;

    /**
     * The ids of the bought courses; null when logged out.
     */
    void setCountMap(Map<String, Integer> countMap) {
        this.countMap = countMap;
    }

    @Override
    public int viewType() {
        return MultiItem.TYPE_COURSE;
    }

    @Override
    public int layout() {
        return cellItem.getLayoutId();
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItem data, int position) {
        cellItem.bind(helper.itemView);
        cellItem.applyMargin(new Rect(DensityUtils.dp2px(15), DensityUtils.dp2px(6), DensityUtils.dp2px(15), DensityUtils.dp2px(6)));
        cellItem.bindPageItem(data.course, countMap);
    }
}
