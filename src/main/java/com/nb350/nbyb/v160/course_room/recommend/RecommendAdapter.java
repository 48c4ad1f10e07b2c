/*
 * Single-type adapter for recommended courses; one shared CourseHomeItem supplies the row layout
 * and fills each row. Clicking a row finishes the current activity and opens the course room for
 * that course's bizInt id. bindPage replaces or appends rows based on firstPage, and ends or
 * completes load-more based on lastPage.
 */
package com.nb350.nbyb.v160.course_room.recommend;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.List;

class RecommendAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {
    /**
     * A single instance is rebound to each row's view in convert, so it only refers to the row
     * being bound at that moment.
     */
    private CourseHomeItem cellItem;    // 处理cell的初始化

    RecommendAdapter(RecyclerView rv, CourseRoomActivity activity, CourseHomeItem baseRcmdItem) {
        super(baseRcmdItem.getLayoutId());
        this.cellItem = baseRcmdItem;
        rv.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // 设置点击事件
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The current course room is finished before the new one is opened, so the two
                // rooms do not stack.
                activity.finish();
                int courseId = getData().get(position).bizInt;
                baseRcmdItem.openCourseRoom(activity, courseId);
            }
        });
        openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rv.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, pstbiz_pagelist.ListBean item) {
        cellItem.bind(holder.itemView);
        // Each row gets 15 dp margins on the left and right and 6 dp on the top and bottom.
        cellItem.applyMargin(new Rect(DensityUtils.dp2px(15), DensityUtils.dp2px(6), DensityUtils.dp2px(15), DensityUtils.dp2px(6)));
        cellItem.bindPageItem(item, null);
    }

    /** 绑定分页列表数据 pagelist */
    void bindPage(NbybHttpResponse<pstbiz_pagelist> httpResp) {
        if (httpResp.ok && httpResp.data != null) {
            final pstbiz_pagelist page = httpResp.data;
            List<pstbiz_pagelist.ListBean> list = page.list;
            // The first page (a refresh or tab change) replaces the rows; later pages are
            // appended.
            if (page.firstPage) {
                setNewData(list);
            } else {
                addData(list);
            }

            if (page.lastPage) {
                loadMoreEnd();
            } else {
                loadMoreComplete();
            }
        } else if (isLoading()) {
            loadMoreFail();
        }
    }
}
