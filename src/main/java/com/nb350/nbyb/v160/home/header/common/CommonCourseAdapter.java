/*
 * Shows home-page course rows in a vertical list, with one shared CourseHomeItem doing the view
 * lookup, data binding and navigation for every row. The constructor wires the layout manager,
 * click listener and adapter into the given RecyclerView, so callers only supply data afterwards
 * through setNewData.
 */
package com.nb350.nbyb.v160.home.header.common;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;

/**
 * 首页课程列表 Adapter
 *
 */
class CommonCourseAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * One instance serves every row, so it must be re-pointed at the row's views before each bind,
     * as convert does.
     */
    private CourseHomeItem courseItem;
    private final Activity activity;

    /**
     * The RecyclerView is configured here, so a caller must not replace its layout manager or
     * adapter afterwards.
     */
    CommonCourseAdapter(CourseHomeItem courseItem, Activity activity, final RecyclerView recyclerView) {
        super(courseItem.getLayoutId());

        this.courseItem = courseItem;
        this.activity = activity;

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        setOnItemClickListener(this);

        recyclerView.setAdapter(this);
    }

    /**
     * initViews must run before bindPageItem, because the shared item otherwise still holds the
     * views of whichever row was bound last. Margins are 15dp left and right, 12dp top and none at
     * the bottom.
     */
    @Override
    protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
        // 1. 找出所有 View 控件
        courseItem.initViews(helper.itemView);

        // 2. 设定 item 的 margin
        ViewUtils.setMargins(helper.itemView, new Rect(
                DensityUtils.dp2px(15),
                DensityUtils.dp2px(12),
                DensityUtils.dp2px(15),
                DensityUtils.dp2px(0)
        ));

        // 3. 数据绑定
        courseItem.bindPageItem(item, null);
    }

    /**
     * position indexes the adapter's current data list, so it matches the row that was tapped only
     * if the list has not been swapped since; bizInt is passed on as the course key.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pstbiz_pagelist.ListBean item = (pstbiz_pagelist.ListBean) getData().get(position);
        courseItem.openCourseRoom(activity, item.bizInt);
    }
}
