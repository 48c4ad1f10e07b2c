/*
 * Adapter for one category's course list. It sets up its own RecyclerView, binds each course
 * through a CourseHomeItem and opens the course room when a row is clicked. updateList takes a
 * paged server response. It replaces the rows for the first page, appends them for later pages,
 * and then tells the load-more footer whether more pages follow. setCounts supplies a per-course
 * count map that every row reads when it is bound, so changing the map rebinds all rows.
 */
package com.nb350.nbyb.v160.course_category.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程分类，Adapter
 */
class CourseCategoryAdapter extends BaseQuickAdapter<edu_cList.ListBean, BaseViewHolder> {

    /**
     * One CourseHomeItem is shared by all rows; convert points it at each row's view before
     * binding.
     */
    private final CourseHomeItem courseItem;
    /**
     * Kept so setNewData can build the empty view against it.
     */
    private final RecyclerView recyclerView;
    // 各课程项的人数
    private Map<String, Integer> counts;
    private boolean showCount;


    /**
     * The layout manager, click listener and this adapter are all attached to recyclerView here,
     * so the caller only has to construct the adapter.
     */
    CourseCategoryAdapter(final Activity activity, RecyclerView recyclerView, CourseHomeItem courseItem, boolean showCount) {
        super(courseItem.getLayoutId());
        this.showCount = showCount;
        this.recyclerView = recyclerView;
        this.courseItem = courseItem;

        // adapter
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                edu_cList.ListBean item = (edu_cList.ListBean) getData().get(position);
                courseItem.openCourseRoom(activity, item.getId());
            }
        });

        openLoadAnimation(2);
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, edu_cList.ListBean item) {
        courseItem.initViews(helper.itemView);
        // counts is null until setCounts runs and can be set back to null; it is handed on as it
        // is.
        courseItem.bindCourseItem(item, counts, showCount);
        ViewUtils.setMargins(helper.itemView,
                new Rect(DensityUtils.dp2px(15), DensityUtils.dp2px(6), DensityUtils.dp2px(15), DensityUtils.dp2px(6)));
    }

    @Override
    public void setNewData(@Nullable List<edu_cList.ListBean> data) {
        // The rows are replaced first, and an empty view is added only for a null or empty list.
        super.setNewData(data);
        if (data == null || data.size() == 0) {
            View emptyView = new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_course)
                    .setText("暂无课程")
                    .build().getView();
            this.setEmptyView(emptyView);
        }
    }


    /**
     * [UI数据]显示各个课程项的人数
     */
    public void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
        this.notifyDataSetChanged();
    }


    /**
     * [列表数据]更新列表数据，传入返回码和页码
     */
    public void updateList(NbybHttpResponse<edu_cList> response, int page) {
        // Only a failed page after the first counts as a load-more failure; a failed first page
        // goes on and uses whatever data it carries.
        if (response == null) return;
        if (!response.ok && page > 1) {
            //加载失败
            this.loadMoreFail();
            return;
        }
        edu_cList course = response.data;
        if (course == null) return;
        List<edu_cList.ListBean> listBeans = course.getList();
        // A null list becomes an empty one, so a first page still reaches setNewData and shows the
        // empty view, and addData gets a real collection.
        if (listBeans == null) listBeans = new ArrayList<>();
        // For example, page 1 replaces the rows, while page 3 appends to them.
        if (course.isFirstPage()) {
            setNewData(listBeans);
        } else {
            addData(listBeans);
        }
        // loadMoreEnd stops further load-more requests, while loadMoreComplete lets the next one
        // fire when the list is scrolled to its end.
        if (course.isLastPage()) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
