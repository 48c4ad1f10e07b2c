/*
 * Shows the user's gift records as a paged list with pull-to-refresh and load-more. init builds
 * the adapter, hooks up the refresh listener and requests page 1. Later pages are requested when
 * the adapter reaches the end of the list. Every request goes through the presenter, which answers
 * with onGiftListLoaded or onRequestFailed. Both answers call finishLoading, which uses pageNo to
 * decide whether to stop the refresh spinner or settle the load-more footer, so pageNo must match
 * the page last requested.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.ConsumeRecordPresenter;
import com.nb350.nbyb.mvp.user.contract.ConsumeRecordModelContract;
import com.nb350.nbyb.util.DateUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.UsercostListBean;
import com.nb350.nbyb.model.user.logic.ConsumeRecordModelLogic;
import com.nb350.nbyb.network.error.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import java.util.List;

/**
 * 送礼记录
 */
public class GiftRecordActivity extends BaseActivity<ConsumeRecordModelLogic, ConsumeRecordPresenter> implements ConsumeRecordModelContract.GiftRecordView {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private GiftRecordListAdapter adapter;
    /**
     * Page number of the latest request, sent as a string. It is raised before each next-page
     * request and lowered again if that request fails.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Computed once when the activity is created, in yyyy-MM-dd form, and sent unchanged with
     * every page request.
     */
    private String queryDate = DateUtil.getCurrentDate("yyyy-MM-dd");
    /**
     * Fixed lower bound sent with every request alongside queryDate.
     */
    private String startDate = "2018-03-15";

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleviewTvTitle.setText("送礼记录");
        adapter = setupAdapter(this, recyclerView);
        setupSwipeRefresh(swipeRefreshLayout);
        loadFirstPage();
    }

    private GiftRecordListAdapter setupAdapter(Activity activity, RecyclerView recyclerView) {
        // A one-column grid lays the rows out like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GiftRecordListAdapter adapter = new GiftRecordListAdapter();
        // The library calls this listener when the list is scrolled to its end, which drives
        // paging.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Example: after page 1 is shown, pageNo becomes 2 and page "2" is requested with the same
     * dates and size.
     */
    private void loadNextPage() {
        pageNo++;
        presenter.loadGiftRecords(pageNo + "", queryDate, pageSize + "", startDate);
    }

    private void loadFirstPage() {
        // Reset first, so finishLoading treats the response as page 1.
        pageNo = 1;
        presenter.loadGiftRecords(pageNo + "", queryDate, pageSize + "", startDate);
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    /**
     * For page 1 this only stops the refresh spinner, whatever the outcome. For later pages, an
     * empty successful page marks the end of the data, a non-empty one allows the next load, and a
     * failure shows the retry state and undoes the increment. For example, if page 3 fails, pageNo
     * goes back to 2, so a retry asks for 3 again.
     */
    private void finishLoading(boolean isFirstPage, boolean ok, boolean empty) {
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (ok) {
                if (empty) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.loadMoreFail();
                pageNo--;
            }
        }
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onRequestFailed(ApiException e) {
        // On page 1 this only stops the spinner, and pageNo stays 1.
        finishLoading(pageNo == 1, false, false);
        ToastUtils.showError(e.message);
    }

    @Override
    public void onGiftListLoaded(NbybHttpResponse<UsercostListBean> response) {
        // Empty only when data and list both exist and the list has no items; a null data or list
        // counts as not empty.
        boolean empty = response.data != null && response.data.usercosts.list != null ? response.data.usercosts.list.size() == 0 : false;
        finishLoading(pageNo == 1, response.ok, empty);
        if (response.ok) {
            List<UsercostListBean.ListBean> list = response.data.usercosts.list;
            // The server's firstPage flag, not the local pageNo, decides whether the rows are
            // replaced or appended.
            if (response.data.usercosts.firstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }


}
