/*
 * Runs the video tab of the search screen: it sends keyword searches through the presenter, shows
 * results in a paged two-column grid, and shows an empty state with recommendations when nothing
 * matches. search starts at page 1, and the load-more listener calls loadNextPage for the pages
 * after it. onSearchResult pads each page, then replaces or appends rows based on the server's
 * first-page flag. keyword and pageNum are the paging state these methods share, and a failed
 * load-more rolls pageNum back so the retry asks for the same page. A zero total also sends a
 * page-list request, and onPageListLoaded fills the recommendation grid.
 */
package com.nb350.nbyb.v150.search.content.video;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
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

public class VideoFragment extends MvpFragment<SearchPresenter, SearchModel> implements SearchContract.SearchView {

    @BindView(R.id.rv_contentList)
    RecyclerView rvContentList;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.cl_empty)
    ConstraintLayout clEmpty;
    @BindView(R.id.tv_recommendTitle)
    TextView tvRecommendTitle;
    @BindView(R.id.rv_recommendList)
    RecyclerView rvRecommendList;

    /**
     * Last searched keyword, reused by loadNextPage; it stays null until search is called.
     */
    private String keyword = null;
    /**
     * Last requested page; it starts at 0, search sets it to 1 before the first request, and each
     * load-more increments it first.
     */
    private int pageNum = 0;

    /**
     * Cast from getActivity in initData, so a host that is not a NewSearchActivity makes that cast
     * throw ClassCastException.
     */
    private NewSearchActivity activity;
    private ContentListAdapter contentAdapter;
    private RecommendListAdapter recommendAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_video;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Hides the list and the empty container until the first search result decides which one
        // to show.
        setContentState(ContentState.UNKNOWN);

        activity = (NewSearchActivity) getActivity();

        // contentAdapter has to exist before any result arrives, since onSearchResult uses it
        // without a null check.
        contentAdapter = setupContentList(rvContentList, activity);

        recommendAdapter = setupRecommendList(rvRecommendList, activity);
    }

    /**
     * 设置内容详情列表
     *
     * @param recyclerView 控件
     * @param activity     页面
     * @return 适配器
     */
    private ContentListAdapter setupContentList(RecyclerView recyclerView, NewSearchActivity activity) {
        // Two columns per row; the alternating padding from ContentListAdapter assumes that even
        // positions are in the left column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        final ContentListAdapter adapter = new ContentListAdapter(activity);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The listener itself is empty; registering it lets clicks reach
        // ContentListAdapter.setOnItemClick, which opens the video.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        //设置可加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);

        recyclerView.setAdapter(adapter);

        return adapter;
    }

    /**
     * 推荐列表
     *
     * @param recyclerView 控件
     * @param activity     页面
     * @return 适配器
     */
    private RecommendListAdapter setupRecommendList(RecyclerView recyclerView, NewSearchActivity activity) {
        // No load-more listener is set here, so the recommendation grid shows a single page.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        final RecommendListAdapter adapter = new RecommendListAdapter(activity);

        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);

        return adapter;
    }

    /**
     * 加载下一页列表的逻辑
     */
    private void loadNextPage() {
        // Skipped when there is no presenter; otherwise pageNum is incremented before sending, so
        // after page 1 the request is for page 2, with 20 rows each.
        if (presenter != null) {
            //加载下一页数据
            presenter.searchContent("" + (++pageNum), "20", "8", keyword);
        }
    }

    /**
     * 根据关键词搜索内容
     *
     * @param keyword 关键词
     */
    public void search(String keyword) {
        // A null keyword is ignored and leaves the previous query untouched.
        if (keyword == null) {
            return;
        }
        this.keyword = keyword;

        // A new keyword starts from the first page, and the next load-more will ask for page 2.
        pageNum = 1;
        //搜索视频
        presenter.searchContent("" + (pageNum), "20", "8", this.keyword);
        // 这里也作为搜索的关键词，搜索 `视频` 时使用 `8` 表视频；搜索 `讲师` 时使用 `12` 表讲师
    }

    /**
     * 根据关键词搜索内容，回调结果
     */
    @Override
    public void onSearchResult(NbybHttpResponse<SearchBean> response) {
        if (response.ok) {
            // A response with no body or no videos section returns without changing the list or
            // its load-more state.
            if (response.data == null || response.data.getVideos() == null) return;
            SearchBean.VideosBean videos = response.data.getVideos();
            //设置当前状态
            if (videos.getTotalRow() > 0) {
                setContentState(ContentState.LIST);

            } else {
                setContentState(ContentState.EMPTY);
                //加载热搜
                loadHotList();
            }

            //动态设置padding，实现交替排列
            List<SearchBean.VideosBean.ListBean> list = contentAdapter.applyAlternatingPadding(videos.getList());

            // The server's first-page flag, not pageNum, decides whether rows are replaced or
            // appended.
            if (videos.isFirstPage()) {//首页
                contentAdapter.setNewData(list);
            } else {
                contentAdapter.addData(list);
            }

            // loadMoreEnd stops further load-more requests; loadMoreComplete allows the next one.
            if (videos.isLastPage()) {
                contentAdapter.loadMoreEnd();
            } else {
                contentAdapter.loadMoreComplete();
            }
        } else {
            // Only a failed load-more rolls pageNum back: if page 3 fails, pageNum drops from 3 to
            // 2, so the retry requests page 3 again.
            if (contentAdapter.isLoading()) {
                pageNum--;
                contentAdapter.loadMoreFail();
            }
            ToastUtils.show(response.msg);
        }
    }

    /**
     * 获取热搜列表
     */
    private void loadHotList() {
        // Requests a page list under a fixed list key; page-list responses arrive in
        // onPageListLoaded.
        presenter.getPageList("1", "n_m_video_hot", "2", null, null, null, null, null);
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
        // Same rollback as a failed result; the adapter is null-checked for errors that arrive
        // before initData. The error message is shown on every call, whether or not a load-more
        // was running.
        if (contentAdapter != null && contentAdapter.isLoading()) {
            pageNum--;
            contentAdapter.loadMoreFail();
        }
        ToastUtils.show(error.message);
    }

    /**
     * 设置界面显示状态
     */
    private void setContentState(ContentState state) {
        // UNKNOWN hides both views, LIST shows only the results and EMPTY shows only the empty
        // container; the recommendation views are not changed here.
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
            // A missing body or list leaves the recommendations unchanged.
            if (response.data == null || response.data.list == null) return;
            // Padding is applied before setNewData, so convert can read it for each cell.
            List<pstbiz_pagelist.ListBean> list = recommendAdapter.applyAlternatingPadding(response.data.list);
            recommendAdapter.setNewData(list);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    public String getKeyword() {
        return keyword;
    }

}
