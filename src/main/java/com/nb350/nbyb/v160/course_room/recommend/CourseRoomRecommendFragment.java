/*
 * Shows a list of recommended courses with two sort tabs. initData builds the adapter and tabs and
 * asks for the course info. onCourseInfoLoaded stores the topic codes, default sort and page size,
 * hooks load-more, and requests page 1. Tab clicks change sortKey and refresh, and every page
 * result goes to RecommendAdapter.bindPage. Page requests rely on fields that only
 * onCourseInfoLoaded fills.
 */
package com.nb350.nbyb.v160.course_room.recommend;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.RecommendContract;
import com.nb350.nbyb.mvp.presenter.RecommendPresenter;
import com.nb350.nbyb.mvp.view.RecommendView;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nortanex.widgetlibrary.tablayout.OnTabClickListener;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.style.FilterTabAdapter;

import java.util.Arrays;
import java.util.List;

public class CourseRoomRecommendFragment extends MvpFragment<RecommendPresenter, RecommendView> implements RecommendContract.RecommendCallback {

    // 过滤器
    @BindView(R.id.rv_filterTab)
    RecyclerView rvFilterTab;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * The labels are the tab texts; a tab click maps its label back to the matching sort key sent
     * to the server.
     */
    private interface SortTags{
        String subscribeKey="subscribe";
        String subscribeLabel="畅销";
        String prizeKey="prize";
        String prizeLabel="价格";
    }

    private String topicPstCode;
    private String tpCode;
    private String sortKey;
    /**
     * Page numbers start at 1: a refresh resets to 1 and load-more increments before requesting.
     */
    private int pageNo;
    private int pageSize;
    private RecommendAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_room_recommend;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CourseRoomActivity activity= (CourseRoomActivity) this.getActivity();
        // If the fragment is detached, it returns before creating the adapter or loading anything.
        if (activity==null){
            return;
        }

        adapter = new RecommendAdapter(rvList, activity, new CourseHomeItem());

        setupFilterTabs(rvFilterTab);

        int cid= activity.getCourseId();
        presenter.getCourseInfo(cid+"");
    }

    private void loadNextPage() {
        pageNo++;
        requestPageList();
    }

    private void refreshList() {
        pageNo = 1;
        requestPageList();
    }

    private void requestPageList() {
        presenter.getPageList(topicPstCode, tpCode, sortKey, pageNo + "", pageSize + "");
    }

    @Override
    public void onPageLoaded(NbybHttpResponse<pstbiz_pagelist> httpResp) {
        adapter.bindPage(httpResp);
    }

    /**
     * 初始化Tabs组件
     */
    private void setupFilterTabs(RecyclerView rv) {
        // This local FilterTabAdapter is separate from the adapter field that holds the recommend
        // list.
        FilterTabAdapter adapter = new FilterTabAdapter(rv);
        adapter.setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder holder) {
                // The clicked tab's label is read from its position. An unknown label leaves
                // sortKey unchanged but still triggers a refresh from page 1.
                String label = (String) adapter.getData().get(holder.getLayoutPosition());
                if (SortTags.subscribeLabel.equals(label)) {
                    sortKey = SortTags.subscribeKey;
                } else if (SortTags.prizeLabel.equals(label)) {
                    sortKey = SortTags.prizeKey;
                }
                refreshList();
                return true;
            }
        });
        List<String> strings = Arrays.asList(
                SortTags.subscribeLabel,
                SortTags.prizeLabel
        );
        adapter.setNewData(strings);
    }

    @Override
    public void onCourseInfoLoaded(NbybHttpResponse<edu_cinfo> httpResp) {
        // On failure or empty data nothing is requested and load-more is never hooked up.
        if (httpResp.ok && httpResp.data != null) {
            edu_cinfo ci = httpResp.data;
            sortKey = SortTags.subscribeKey;
            topicPstCode = ci.topicpstcode;
            tpCode = ci.getTpcode();
            pageSize = 10;
            // Load-more is registered only once the codes are known, so scrolling cannot request
            // pages before that.
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadNextPage();
                }
            }, rvList);

            refreshList();
        }
    }

    @Override
    public void showError(ApiError error) {

    }
}
