/*
 * Shows the user's gift-sending records as a paged list, fetched through the presenter between a
 * fixed start date and today. First entry and swipe refresh load page 1, the adapter's load-more
 * callback loads the next page, and showCostList or showError report back. The page field is the
 * shared state: it is advanced before a request and rolled back in finishLoading when a load-more
 * fails. A response is treated as a refresh when page == 1.
 */
package com.nb350.nbyb.module.asset;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UsercostListBean;
import com.nb350.nbyb.contract.UserCostListContract;
import com.nb350.nbyb.mvp.model.GiftRecordModel;
import com.nb350.nbyb.mvp.presenter.GiftRecordPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

/**
 * 送礼记录
 */
public class GiftRecordActivity extends MvpActivity<GiftRecordPresenter, GiftRecordModel> implements UserCostListContract.UserCostListView {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * 1-based number of the last page requested; each request sends it together with pageSize,
     * both as strings.
     */
    private int page = 1;
    private int pageSize = 20;

    /**
     * Today's date in yyyy-MM-dd, taken once when the activity is created and reused for every
     * page.
     */
    private String endDate = DateUtils.getCurrentTime("yyyy-MM-dd");
    private String startDate = "2018-03-15";

    private GiftRecordListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("送礼记录");
        adapter = createAdapter(this, recyclerView);
        setupSwipeRefresh(swipeRefreshLayout);
        //第一次进入强制刷新
        loadFirstPage();
    }

    /**
     * Increments before the call so the request asks for the new page; finishLoading undoes this
     * if the load fails.
     */
    private void loadNextPage() {
        page += 1;
        presenter.loadCostList(page + "", endDate, pageSize + "", startDate);
    }

    private void loadFirstPage() {
        page = 1;
        presenter.loadCostList(page + "", endDate, pageSize + "", startDate);
    }

    private GiftRecordListAdapter createAdapter(Activity mActivity, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        GiftRecordListAdapter adapter = new GiftRecordListAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(adapter);
        return adapter;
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

    @Override
    public void showCostList(NbybHttpResponse<UsercostListBean> usercostListBeanNBResponse) {
        // True only when data and its list exist and the list has no items; a null data gives
        // false.
        boolean isEmpty = usercostListBeanNBResponse.data != null && usercostListBeanNBResponse.data.usercosts.list != null && usercostListBeanNBResponse.data.usercosts.list.size() == 0;
        // Called before the ok check so the refresh spinner or the load-more footer is always
        // settled, even on a failed response.
        finishLoading(page == 1, usercostListBeanNBResponse.ok, isEmpty);

        if (!usercostListBeanNBResponse.ok) return;

        UsercostListBean usercostListBean = usercostListBeanNBResponse.data;
        List<UsercostListBean.ListBean> usercostList = usercostListBean.usercosts.list;
        // The server's firstPage flag, not the local page count, decides whether rows replace or
        // extend the list.
        if (usercostListBean.usercosts.firstPage) {
            adapter.setNewData(usercostList);
            if (usercostList.size() == 0) {
                View emptyView = new EmptyView.EmptyViewBuilder(recyclerView).setImage(R.drawable.empty_img_gift).setText("暂无礼品").build().getView();
                adapter.setEmptyView(emptyView);
            }
        } else {
            adapter.addData(usercostList);
        }
    }

    /**
     * A failed first page only stops the spinner. A failed later page goes through the load-more
     * failure branch, which rolls page back.
     */
    @Override
    public void showError(ApiError apiError) {
        //取消刷新动画
        finishLoading(page == 1, false, false);

        //显示错误消息
        ToastUtils.show(apiError.message);
    }

    /**
     * Example: loading page 3 fails, so page drops to 2 and the next load-more asks for 3 again. A
     * successful but empty later page calls loadMoreEnd, which marks the end of the list.
     */
    private void finishLoading(boolean isRefresh, boolean isSuccess, boolean isEmpty) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isSuccess) {
                if (isEmpty) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                page -= 1;
                adapter.loadMoreFail();
            }
        }
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }
}
