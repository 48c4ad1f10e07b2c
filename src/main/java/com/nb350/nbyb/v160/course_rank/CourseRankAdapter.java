/*
 * Adapter for the course ranking that holds at most 99 rows. setNewData trims a refreshed list,
 * and addData trims each appended page to the room left, which keeps load-more from growing the
 * list past the cap. updateList sends the first page to setNewData and later pages to addData.
 * convert binds each row through one shared CourseRankItem, passing the row's position and the
 * shared counts map.
 */
package com.nb350.nbyb.v160.course_rank;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseRankItem;
import com.nb350.nbyb.util.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * 课程排行榜，Adapter<br/><br/>
 * -- 备注<br/>
 * 1. 【排行榜】只展示前 99 条课程数据；
 * 2. 重写 addData 是为了限定加载更多的数据；
 * 3. 重写 setNewData 是为了限定下拉刷新的数据；
 */
class CourseRankAdapter extends BaseQuickAdapter<edu_cList.ListBean, BaseViewHolder> {
    private Map<String, Integer> counts;
    private final CourseRankItem rankItem;

    /**
     * The cap applied by both setNewData and addData.
     */
    private int maxItems = 99;

    CourseRankAdapter(final Activity activity, RecyclerView recyclerView, CourseRankItem rankItem) {
        super(rankItem.getLayoutId());
        this.rankItem = rankItem;

        // recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        // adapter
        this.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                edu_cList.ListBean item = (edu_cList.ListBean) getData().get(position);
                rankItem.openCourseRoom(activity, item.getId());
            }
        });
        openLoadAnimation(2);
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, edu_cList.ListBean item) {
        // The single shared item is pointed at this row's view before the margin and the data are
        // applied.
        rankItem.bind(helper.itemView);
        rankItem.applyMargin(new Rect(DensityUtils.dp2px(15), DensityUtils.dp2px(6), DensityUtils.dp2px(15), DensityUtils.dp2px(6)));
        // true is passed as the show-count flag, and the row's layout position goes along with the
        // course.
        rankItem.bindCourseItem(item, counts, true, helper.getLayoutPosition());
    }

    @Override
    public void addData(@NonNull Collection<? extends edu_cList.ListBean> newData) {
        // With 90 rows shown and a page of 10, remainingItems is 9 and only the first 9 new rows
        // are added; at 99 rows it is 0 and nothing is added.
        int remainingItems = maxItems - getData().size();
        // The collection is copied into a list because Collection has no subList.
        if (newData.size() > remainingItems) newData = (new ArrayList<>(newData)).subList(0, remainingItems);
        super.addData(newData);
    }

    @Override
    public void setNewData(@Nullable List<edu_cList.ListBean> newData) {
        // subList gives a view of the caller's list, limited to its first 99 items.
        if (newData != null && newData.size() > maxItems) newData = newData.subList(0, maxItems);
        super.setNewData(newData);
    }


    /**
     * [UI数据]显示各个课程项的人数
     */
    void setCounts(Map<String, Integer> counts) {
        this.counts = counts;
        this.notifyDataSetChanged();
    }


    /**
     * [列表数据]更新列表数据，传入返回码和页码
     */
    void updateList(NbybHttpResponse<edu_cList> response, int page) {
        if (response == null) return;
        // Only a failed later page counts as a load-more failure; a failed first page goes on to
        // read its data.
        if (!response.ok && page > 1) {
            //加载失败
            this.loadMoreFail();
            return;
        }
        edu_cList course = response.data;
        if (course == null) return;
        List<edu_cList.ListBean> listBeans = course.getList();
        if (course.isFirstPage()) {
            setNewData(listBeans);
        } else {
            addData(listBeans);
        }
        if (course.isLastPage()) {
            loadMoreEnd();
        } else {
            loadMoreComplete();
        }
    }
}
