/*
 * Shows one live media category as a two-column grid of room cards, under a banner and a
 * horizontal strip of sub-category tags, with pull-to-refresh and paged loading. A refresh reloads
 * the banner and the tag list. When the tags arrive, the tag adapter selects a tag, which fires
 * the click listener set here: it sets selectedTag, resets page to 1 and requests the first page.
 * Pages come back through onBizPageLoaded, which replaces or appends items and sets the load-more
 * footer state. The page counter is shared by load-more, tag clicks and the error paths that roll
 * it back.
 */
package com.nb350.nbyb.module.live.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.HomeContract;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.mvp.model.LiveOtherModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.mvp.presenter.LiveOtherPresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.banner.TaoBanner;

import java.io.Serializable;
import java.util.List;

public class LiveOtherFragment extends MvpFragment<LiveOtherPresenter, LiveOtherModel> implements HomeContract.View {

    /**
     * Category passed in the arguments; its codes drive the banner and tag requests and seed the
     * first tag of the strip.
     */
    private mediatype_mediaTypeList.ListBean mediaTypeBean;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Tag whose codes are sent with each list request; it is null until the tag adapter makes its
     * first selection, and requestList does nothing while it is null.
     */
    private mediatype_mediaTypeList.ListBean selectedTag;
    private TaoBanner banner;
    private LiveOtherMultiListAdapter listAdapter;
    private LiveOtherTagAdapter tagAdapter;
    /**
     * Number of the page last requested, starting at 1; load-more increments it before requesting,
     * and failures decrement it so a retry asks for the same page again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_other;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mediaTypeBean = getMediaTypeArg();
        // Without a MainActivity host or the category argument, the fragment only shows a toast
        // and leaves the adapters unset, so no request is made.
        if (!(getActivity() instanceof MainActivity) || mediaTypeBean == null) {
            ToastUtils.show("初始化失败");
            return;
        }
        MainActivity activity = (MainActivity)getActivity();

        setupRefresh(swipeRefreshLayout);

        listAdapter = createListAdapter(activity, recyclerView);
        // The banner is added as the first header, so it sits above the tag strip that
        // createTagAdapter adds as the second header.
        listAdapter.addHeaderView(banner = new TaoBanner(activity));
        tagAdapter = createTagAdapter(recyclerView, listAdapter, activity);

        // Starts the chain that ends in the first page request, through onMediaTypeListLoaded and
        // the tag selection.
        refresh();
    }

    @Override
    public void onDestroy() {
        if (banner != null) {
            banner.release();
            banner = null;
        }
        if (listAdapter != null) {
            listAdapter = null;
        }
        if (tagAdapter != null) {
            tagAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError apiError) {
        ToastUtils.show(apiError.message);
        // Only a failed load-more has advanced page, so only then is it stepped back; for example,
        // page 3 fails, page returns to 2, and the footer's retry increments it to 3 again.
        if (listAdapter.isLoading()) {
            page -= 1;
            listAdapter.loadMoreFail();
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onBizListLoaded(NbybHttpResponse<List<pstbiz_list>> data, String type) {
    }

    @Override
    public void onBizPageLoaded(NbybHttpResponse<pstbiz_pagelist> data) {
        if (data.ok) {
            pstbiz_pagelist listData = data.data;
            List<LiveOtherMultiItem> items = listAdapter.buildItems(listData, false);

            // The server's firstPage flag, not the local page counter, decides whether the list is
            // replaced or appended to.
            if (listData.firstPage) {
                listAdapter.setNewData(items);
            } else {
                listAdapter.addData(items);
            }
            if (listData.lastPage) {
                listAdapter.loadMoreEnd();
            } else {
                listAdapter.loadMoreComplete();
            }
        } else {
            // Marks the load-more footer as failed so it can be retried, requesting the same page.
            if (page > 1) {
                // Keeps page at or above 1, so a failed first request does not leave it at 0.
                page -= 1;
            }
            listAdapter.loadMoreFail();
            ToastUtils.show(data.msg);
        }
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onMediaTypeListLoaded(NbybHttpResponse<mediatype_mediaTypeList> data) {
        if (data.ok) {
            List<mediatype_mediaTypeList.ListBean> list = data.data.list;
            // setNewData on the tag adapter selects a tag, which triggers the list request through
            // the click listener; the refresh spinner is stopped later, in onBizPageLoaded or
            // showError.
            List<LiveOtherTagItem> newData = tagAdapter.buildTagItems(list, mediaTypeBean);
            tagAdapter.setNewData(newData);
        } else {
            ToastUtils.show(data.msg);
            // On failure no tag is selected and no list request follows, so the spinner has to be
            // stopped here.
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Returns the category stored under the argument key, or null when there are no arguments or
     * the value has another type.
     */
    private mediatype_mediaTypeList.ListBean getMediaTypeArg() {
        if (getArguments() != null) {
            Serializable obj = getArguments().getSerializable("mediaTypeBean_key");
            if (obj instanceof mediatype_mediaTypeList.ListBean) {
                return (mediatype_mediaTypeList.ListBean)obj;
            }
        }
        return null;
    }

    private LiveOtherTagAdapter createTagAdapter(RecyclerView parentRecyclerView, BaseQuickAdapter parentAdapter, MainActivity activity) {
        // Inflated with the recycler's parent for layout params but not attached, because
        // addHeaderView attaches it to the list adapter.
        View headerView = getLayoutInflater().inflate(R.layout.live_other_fragment_header, (ViewGroup)parentRecyclerView.getParent(), false);

        parentAdapter.addHeaderView(headerView);
        RecyclerView tagListView = headerView.findViewById(R.id.rv_tagList);
        // One span in horizontal orientation lays the tags out as a single scrolling row.
        tagListView.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false));

        final LiveOtherTagAdapter adapter = new LiveOtherTagAdapter(activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter clickedAdapter, View view, int position) {
                // Also runs when the tag adapter selects a tag itself from setNewData, so a tag
                // reload and a user tap share this path; page is reset so the new tag starts at
                // its first page.
                selectedTag = adapter.getData().get(position).bean;
                page = 1;

                requestList();
            }
        });
        tagListView.setAdapter(adapter);

        return adapter;
    }

    private LiveOtherMultiListAdapter createListAdapter(Activity activity, RecyclerView recyclerView) {
        // Two spans give two columns; each item's spanSize decides how many of them it fills.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        LiveOtherMultiListAdapter listAdapter = new LiveOtherMultiListAdapter(activity);
        recyclerView.setAdapter(listAdapter);
        listAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Single-span items put two cards in each row.
                return listAdapter.getData().get(position).spanSize;
            }
        });
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        return listAdapter;
    }

    private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void loadNextPage() {
        page += 1;
        requestList();
    }

    private void refresh() {
        // Reloads the banner and the tag list; the room list itself reloads only after the tags
        // arrive.
        banner.loadData(mediaTypeBean.fixpstcode, "10");
        requestTagList();
    }

    private void requestTagList() {
        LiveOtherPresenter presenter = this.presenter;

        presenter.loadTagList("1", "2",
                mediaTypeBean.code, "1", "20");
    }

    private void requestList() {
        if (selectedTag != null) {
            LiveOtherPresenter presenter = this.presenter;

            // The page counter is sent as a string, and the selected tag's pstcode and code pick
            // what is listed.
            presenter.loadList("" + page, selectedTag.pstcode, "40",
                    null, null, selectedTag.code,
                    null, null);
        }
    }
}
