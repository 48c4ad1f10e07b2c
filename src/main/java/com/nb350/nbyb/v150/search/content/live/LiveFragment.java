/*
 * Shows the live-stream part of search results: a paged two-column grid of matches, or an empty
 * view with a grid of recommended streams when nothing matches. A search starts in searchKeyword,
 * which asks the presenter for page 1. Results come back through onSearchResult, and reaching the
 * end of the list calls loadNextPage for the next page. keyword and pageNum are shared by these
 * calls. initData must build both adapters before any result arrives, because only showError
 * checks for a missing adapter.
 */
package com.nb350.nbyb.v150.search.content.live;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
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

public class LiveFragment extends MvpFragment<SearchPresenter, SearchModel> implements SearchContract.SearchView {

    @BindView(R.id.rv_contentList)
    RecyclerView rvContentList;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_recommendTitle)
    TextView tvRecommendTitle;
    @BindView(R.id.rv_recommendList)
    RecyclerView rvRecommendList;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;

    /**
     * Set in initData by casting the host activity, so hosting this fragment elsewhere fails there
     * with a ClassCastException.
     */
    private NewSearchActivity searchActivity;
    private ContentListAdapter contentAdapter;
    private RecommendListAdapter recommendAdapter;
    /**
     * Null until the first searchKeyword; loadNextPage reuses it for every later page.
     */
    private String keyword = null;
    /**
     * Page last requested. It is 0 before any search, reset to 1 by searchKeyword, raised by
     * one for each load-more, and lowered again when that load-more fails.
     */
    private int pageNum = 0;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_live;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both the list and the empty view stay hidden until the first search result decides which
        // one to show.
        showState(ContentState.UNKNOWN);

        searchActivity = (NewSearchActivity) getActivity();
        contentAdapter = initContentList(rvContentList, searchActivity);
        recommendAdapter = initRecommendList(rvRecommendList, searchActivity);
    }

    /**
     * 初始化列表
     *
     * @param rvContentList 列表控件
     * @param activity      持有此控件的activity
     * @return 列表适配器
     */
    private ContentListAdapter initContentList(RecyclerView rvContentList, NewSearchActivity activity) {
        rvContentList.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
        ContentListAdapter adapter = new ContentListAdapter(activity);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The listener does nothing itself; opening the live room happens in the adapter's
        // overridden setOnItemClick.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // Tied to rvContentList so the adapter calls loadNextPage when the end of the grid is
        // reached.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, rvContentList);

        rvContentList.setAdapter(adapter);

        return adapter;
    }

    /**
     * 初始化列表
     *
     * @param rvRecommendList 列表控件
     * @param activity      持有此控件的activity
     * @return 列表适配器
     */
    private RecommendListAdapter initRecommendList(RecyclerView rvRecommendList, NewSearchActivity activity) {
        rvRecommendList.setLayoutManager(new GridLayoutManager(activity, 2, LinearLayoutManager.VERTICAL, false));
        RecommendListAdapter adapter = new RecommendListAdapter(activity);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        rvRecommendList.setAdapter(adapter);

        return adapter;
    }

    /**
     * 搜索关键字
     *
     * @param keyword 搜索关键字
     */
    public void searchKeyword(String keyword) {
        // A null keyword is ignored, so the previous keyword and page stay in effect.
        if (keyword == null) return;

        this.keyword = keyword;
        // A new search restarts from page 1; onSearchResult then replaces the grid's data when the
        // response reports a first page.
        pageNum = 1;
        presenter.searchContent(pageNum + "", "20", "1", this.keyword);
    }

    /**
     * Returns the last keyword passed to searchKeyword, or null before any search.
     */
    public String getKeyword() {
        return keyword;
    }

    @Override
    public void onSearchResult(NbybHttpResponse<SearchBean> response) {
        if (response.ok) {
            if (response.data != null && response.data.getLives() != null) {
                SearchBean.LivesBean livesBean= response.data.getLives();
                // totalRow decides which view shows. With no matches, recommendations are
                // requested, and the list below is still updated while it stays hidden.
                if (livesBean.getTotalRow() > 0) {
                    // 直播有搜索结果
                    showState(ContentState.LIST);
                } else {
                    // 直播无搜索结果，请求推荐数据
                    showState(ContentState.EMPTY);
                    loadLiveAppsIndex();
                }

                // Padding parity counts from 0 within each page, so the columns stay right only
                // when the pages before this one held an even number of items.
                List<SearchBean.LivesBean.ListBean> data = contentAdapter.assignPadding(livesBean.getList());
                if (livesBean.isFirstPage()) {
                    contentAdapter.setNewData(data);
                } else {
                    contentAdapter.addData(data);
                }

                // loadMoreEnd stops further load-more calls; loadMoreComplete lets the next one
                // fire.
                if (livesBean.isLastPage()) {
                    contentAdapter.loadMoreEnd();
                } else {
                    contentAdapter.loadMoreComplete();
                }
            }
        } else {
            // Only a pending load-more is rolled back. For example, a failed page 3 puts pageNum
            // back to 2, so the next try asks for page 3 again.
            if (contentAdapter.isLoading()) {
                pageNum--;
                contentAdapter.loadMoreFail();
            }

            ToastUtils.show(response.msg);
        }
    }

    /**
     * Required by SearchContract.SearchView; this fragment takes no action on hot-list results.
     */
    @Override
    public void onHotListLoaded(NbybHttpResponse<search_hotList> response) {

    }

    private void loadNextPage() {
        // pageNum is raised before the request so the field names the page in flight; the failure
        // paths lower it again.
        if (presenter == null) return;

        pageNum++;
        presenter.searchContent(pageNum + "", "20", "1", keyword);
    }

    /**
     * 加载推荐列表
     */
    private void loadLiveAppsIndex(){
        // Asks for the recommendation list keyed "index_live_app"; the answer arrives in
        // onPageListLoaded.
        presenter.getPageList(
                "1",
                "index_live_app",
                "2",
                null,
                null,
                null,
                null,
                null);
    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<pstbiz_pagelist> response) {
        if (response.ok) {
            pstbiz_pagelist data = response.data;
            if (data != null && data.list != null) {
                // Replaces any earlier recommendations. A failed response only shows a toast and
                // leaves the current list in place.
                List<pstbiz_pagelist.ListBean> list = recommendAdapter.assignPadding(data.list);
                recommendAdapter.setNewData(list);
            }
        }else {
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 切换ui样式
     *
     * @param state 新的ui样式
     */
    private void showState(ContentState state) {
        // Toggles only the result grid and the empty container; the views inside the container are
        // not touched here.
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
        }
    }

    /**
     * API errors show a toast; a pending load-more is marked as failed and its page asked again
     * on the next try.
     */
    @Override
    public void showError(ApiError error) {
        // contentAdapter is null until initData runs, hence the check.
        if (contentAdapter != null && contentAdapter.isLoading()) {
            pageNum--;
            contentAdapter.loadMoreFail();
        }
        ToastUtils.show(error.message);
    }
}
