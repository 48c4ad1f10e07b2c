/*
 * Adapts live-course records to a two-column grid and hands cell binding and room opening to one
 * LiveCellRenderer. buildCells wraps each record with margins for its column and the showParent
 * flag. convert applies the margin, then binds the cell, and an item click opens the clicked
 * record's room.
 */
package com.nb350.nbyb.old.live;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class LiveCourseAdapter extends BaseQuickAdapter<LiveCourseItem, BaseViewHolder> {
    private LiveCellRenderer binder;
    private Activity activity;

    LiveCourseAdapter(Activity activity, LiveCellRenderer binder) {
        super(binder.getLayoutId());
        this.activity = activity;
        this.binder = binder;
    }

    @Override protected void convert(BaseViewHolder helper, LiveCourseItem item) {
        // The margin is set on every bind, so a recycled view takes its current item's spacing.
        ViewUtils.setMargins(helper.itemView, item.margin);
        binder.bind(helper, item.bean, item.showParent);
    }

    /**
     * super runs first so the registered listener still fires; the room is then opened for the
     * item at that position in getData.
     */
    @Override public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        pstbiz_pagelist.ListBean data = getData().get(position).bean;
        binder.openRoom(activity, data);
    }

    public List<LiveCourseItem> buildCells(List<pstbiz_pagelist.ListBean> arr, boolean showParent){
        List<LiveCourseItem> item_list = new ArrayList<>();
        for (int i = 0; i < arr.size(); i++) {
            // Even indices form the left column, with 14dp outer left and 4dp inner right; odd
            // indices mirror this. For example, index 3 gets 4dp left and 14dp right, leaving 8dp
            // between the two columns.
            Rect rect = i % 2 == 0
                    ? new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10))
                    : new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
            item_list.add(new LiveCourseItem(arr.get(i), rect, showParent));
        }
        return item_list;
    }
}
