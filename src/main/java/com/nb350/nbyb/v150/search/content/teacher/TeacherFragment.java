/*
 * Runs the lecturer tab of the search screen: it sends keyword searches through the presenter,
 * pages through the results and switches between the result list and the empty state. search
 * starts a query at page 1, reaching the end of the list calls onLoadMoreRequested for the next
 * page, and onSearchResult replaces or appends rows depending on whether the response is the first
 * page. keyword and pageNum are the paging state these methods share. pageNum is rolled back when
 * a load-more request fails, so the same page is asked for again. A zero total also sends a
 * page-list request, and onPageListLoaded fills the recommendation list.
 */
package com.nb350.nbyb.v150.search.content.teacher;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.mvp.contract.SearchContract;
import com.nb350.nbyb.mvp.model.SearchModel;
import com.nb350.nbyb.mvp.presenter.SearchPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.search.NewSearchActivity;
import com.nb350.nbyb.v150.search.content.ContentState;

import java.util.List;

public class TeacherFragment extends MvpFragment<SearchPresenter, SearchModel> implements SearchContract.SearchView,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_contentList)
    RecyclerView rvContentList;
    @BindView(R.id.rv_recommendList)
    RecyclerView rvRecommendList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    private TeacherContentAdapter contentAdapter;
    private TeacherRecommendAdapter recommendAdapter;

    /**
     * Last keyword passed to search, which load-more requests reuse; it stays null until the first
     * search.
     */
    private String keyword = null;
    /**
     * Page most recently requested; it starts at 1, search resets it to 1, and it is incremented
     * before each load-more request.
     */
    private int pageNum = 1;
    /**
     * Rows per request, sent to the presenter as a string.
     */
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_teacher;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list and the empty container both stay hidden until the first result decides which
        // one to show.
        setContentState(ContentState.UNKNOWN);
        NewSearchActivity activity = (NewSearchActivity) getActivity();

        // The adapter constructor sets the layout manager and attaches itself to rvContentList.
        contentAdapter = new TeacherContentAdapter(activity, rvContentList, new TeacherItem());
        //设置可加载更多
        contentAdapter.setOnLoadMoreListener(this, rvContentList);

        // The recommendation rows use their own TeacherItem, separate from the content list's.
        recommendAdapter = new TeacherRecommendAdapter(activity, rvRecommendList, new TeacherItem());
    }

    /**
     * 根据关键词搜索内容
     *
     * @param keyword 关键词
     */
    public void search(String keyword) {
        // A null keyword is ignored and leaves the previous query and page in place.
        if (keyword == null) {
            return;
        }

        this.keyword = keyword;
        // Resetting to 1 makes the next load-more ask for page 2.
        pageNum = 1;
        //搜索讲师
        presenter.searchContent("" + (pageNum), "" + pageSize, "12", this.keyword);
    }

    /**
     * 根据关键词搜索内容，回调结果
     */
    @Override
    public void onSearchResult(NbybHttpResponse<SearchBean> response) {
        if (response.ok) {
            // A missing body or missing media-owner section returns here without changing the list
            // or its load-more state.
            if (response.data == null || response.data.getMediaowners() == null) return;
            SearchBean.MediaOwners mediaOwners = response.data.getMediaowners();
            //设置当前状态
            if (mediaOwners.getTotalRow() > 0) {
                setContentState(ContentState.LIST);

            } else {
                setContentState(ContentState.EMPTY);
                //加载热搜
                loadHotList();
            }

            // The server's first-page flag, not pageNum, decides between replacing and appending,
            // so a first-page response clears earlier rows.
            if (mediaOwners.isFirstPage()) {//首页
                contentAdapter.setNewData(mediaOwners.getList());
            } else {
                contentAdapter.addData(mediaOwners.getList());
            }

            // loadMoreEnd stops further load-more calls; loadMoreComplete lets the next scroll to
            // the end request another page.
            if (mediaOwners.isLastPage()) {
                contentAdapter.loadMoreEnd();//没有更多数据了
            } else {
                contentAdapter.loadMoreComplete();
            }
        } else {
            // Only a failed load-more rolls pageNum back: with page 3 in flight pageNum is 3, it
            // drops to 2, and the retry asks for 3 again. A failed first-page search leaves
            // pageNum at 1.
            if (contentAdapter.isLoading()) {
                pageNum--;
                contentAdapter.loadMoreFail();
            }
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Does nothing when there is no presenter; otherwise pageNum is incremented before use, so
        // after page 1 the request is for page 2.
        if (presenter != null) {
            //加载下一页数据
            presenter.searchContent("" + (++pageNum), "" + pageSize, "12", keyword);
        }
    }

    /**
     * 获取热搜列表
     */
    private void loadHotList() {
        // Asks the presenter for a page list under a fixed list key; page-list responses arrive in
        // onPageListLoaded.
        presenter.getPageList("1", "lecturer_list_hot", "2", null, null, null, null, null);
    }

    /**
     * 获取热搜列表，回调结果
     */
    @Override
    public void onHotListLoaded(NbybHttpResponse<search_hotList> response) {

    }

    /**
     * 请求失败，回调结果
     */
    @Override
    public void showError(ApiError error) {
        // Same rollback rule as a failed result; the adapter is null-checked for errors that
        // arrive before initData has built it. No message is shown here.
        if (contentAdapter != null && contentAdapter.isLoading()) {
            pageNum--;
            contentAdapter.loadMoreFail();
        }
    }

    /**
     * 设置界面显示状态
     */
    private void setContentState(ContentState state) {
        // UNKNOWN hides both views, LIST shows only the results and EMPTY shows only the empty
        // container; rvRecommendList is not changed here.
        switch (state) {
            case UNKNOWN:
                rvContentList.setVisibility(View.GONE);
                clEmpty.setVisibility(View.GONE);
                break;
            case LIST:
                rvContentList.setVisibility(View.VISIBLE);
                clEmpty.setVisibility(View.GONE);
                break;
            case EMPTY:
                rvContentList.setVisibility(View.GONE);
                clEmpty.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * 推荐列表，回调结果
     *
     */
    @Override
    public void onPageListLoaded(NbybHttpResponse<pstbiz_pagelist> response) {
        if (response.ok) {
            // A missing body or list leaves the recommendation rows as they were.
            if (response.data == null || response.data.list == null) return;
            List<pstbiz_pagelist.ListBean> list = response.data.list;
            // setNewData installs the adapter's empty view when the list is empty.
            recommendAdapter.setNewData(list);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    public String getKeyword() {
        return keyword;
    }
}
