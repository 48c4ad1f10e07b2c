/*
 * Shows the user's coupons one status at a time in a paged list under three tabs, and the tab
 * titles carry a count for each status. initData wires tab taps, pull-to-refresh and load-more to
 * two requests: loadCounts rebuilds the tab titles from the coupon center answer, and load fetches
 * one page for the current status. The status field ties the selected tab (position + 1) to the
 * request. pageNo records the last page that loaded, and load-more asks for the page after it.
 * Every request joins one CompositeSubscription, and onDestroy unsubscribes it, so answers that
 * arrive later are not delivered.
 */
package com.nb350.nbyb.module.coupons;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 我的优惠券: the user's coupons by status (1 unused, 2 used, 3 expired), with the count of each
 * status in its tab.
 */
public class CouponsActivity extends MvpActivity {

    /**
     * The order of the titles fixes each status: the title at index i belongs to status i + 1, and
     * both tabs() and onTabSelect rely on this.
     */
    private static final String[] TITLES = {"未使用", "已使用", "已过期"};
    private static final int PAGE_SIZE = 20;

    private CommonTabLayout tabLayout;
    private SwipeRefreshLayout refreshLayout;
    private TextView emptyView;
    private CouponAdapter adapter;
    /**
     * Status of the list shown now, from 1 to 3. It starts at 1 to match the first tab.
     */
    private int status = 1;
    /**
     * Last page that loaded for the current status. It is only set on a successful answer, so a
     * failed load-more asks for the same next page again.
     */
    private int pageNo = 1;
    /**
     * The list request in flight, kept so the next call to load can drop it.
     */
    private Subscription listRequest;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupons;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.titleview_tv_title)).setText("我的优惠券");
        findViewById(R.id.titleview_iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.tv_empty);
        tabLayout = findViewById(R.id.tabLayout);
        // The titles carry no counts until loadCounts answers.
        tabLayout.setTabData(tabs(null));
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // For example, the third tab (position 2) asks for status 3 (已过期), starting again
                // at page 1.
                status = position + 1;
                refreshLayout.setRefreshing(true);
                load(1);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the counts as well as the first page of the list.
                loadCounts();
                load(1);
            }
        });

        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CouponAdapter();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the page after the last one that loaded; for example, pageNo 2 asks for
                // page 3.
                load(pageNo + 1);
            }
        }, rvList);
        rvList.setAdapter(adapter);

        refreshLayout.setRefreshing(true);
        // The counts and the first page are requested side by side, and the spinner stops when the
        // list answers.
        loadCounts();
        load(1);
    }

    private NbybApiService api() {
        return ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl()).create(NbybApiService.class);
    }

    /**
     * Tab titles, with the count of each status once known, e.g. "未使用(2)".
     */
    private ArrayList<CustomTabEntity> tabs(List<coupon_center.RebatenumBean> counts) {
        ArrayList<CustomTabEntity> entities = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            String title = TITLES[i];
            // Each count whose status equals this tab's status (i + 1) appends its number. For
            // example, status 1 with num 2 gives "未使用(2)". A status without an entry keeps the
            // bare title, and two entries for one status would both be appended.
            if (counts != null) {
                for (coupon_center.RebatenumBean count : counts) {
                    if (count.getStatus() == i + 1) {
                        title += "(" + count.getNum() + ")";
                    }
                }
            }
            entities.add(new Tab(title));
        }
        return entities;
    }

    private void loadCounts() {
        subscriptions.add(api().fetchCouponCenter(ApiParams.couponCenter(null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<coupon_center>>())
                .subscribe(new HttpCallback<coupon_center>() {
                    @Override
                    public void onResponse(NbybHttpResponse<coupon_center> response) {
                        if (response.ok && response.data != null) {
                            // The tabs are rebuilt with new titles, so the selected tab is read
                            // first and set back afterwards.
                            int current = tabLayout.getCurrentTab();
                            tabLayout.setTabData(tabs(response.data.getRebatenum()));
                            tabLayout.setCurrentTab(current);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<coupon_center> response) {
                        // A retry sends the whole request again as a new subscription.
                        loadCounts();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    private void load(final int page) {
        // A new tab or refresh drops the answer of the list asked for before.
        if (listRequest != null) {
            // Removing the request from the CompositeSubscription also unsubscribes it, so an
            // answer for the old tab or an old page never reaches the adapter.
            subscriptions.remove(listRequest);
        }
        // The status is captured when the request is sent. The adapter then learns which status
        // the arriving rows belong to, even if the field changed in the meantime.
        final int forStatus = status;
        listRequest = api().fetchCouponList(ApiParams.couponListParams(String.valueOf(forStatus),
                String.valueOf(page), String.valueOf(PAGE_SIZE)))
                .compose(new SchedulerTransformer<NbybHttpResponse<coupon_use>>())
                .subscribe(new HttpCallback<coupon_use>() {
                    @Override
                    public void onResponse(NbybHttpResponse<coupon_use> response) {
                        // The spinner stops on any answer, whether it is good or bad.
                        refreshLayout.setRefreshing(false);
                        if (!response.ok || response.data == null) {
                            // Only a load-more has a footer that can be marked as failed. A failed
                            // first page leaves the current rows as they were.
                            if (page > 1) adapter.loadMoreFail();
                            ToastUtils.show(response.msg);
                            return;
                        }
                        // pageNo only moves forward here, after the page has arrived.
                        pageNo = page;
                        adapter.setStatus(forStatus);
                        List<coupon_use.ListBean> list = response.data.getList();
                        // Page 1 replaces all rows, and a null list empties them; later pages are
                        // appended.
                        if (page == 1) {
                            adapter.setNewData(list);
                        } else if (list != null) {
                            adapter.addData(list);
                        }
                        // A page shorter than PAGE_SIZE is treated as the last one. For example,
                        // 20 rows still allow more, while 7 rows or none end loading. A final page
                        // of exactly 20 rows leads to one more request, which comes back short or
                        // empty.
                        if (list == null || list.size() < PAGE_SIZE) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // The empty text follows all the adapter's rows, not just this page.
                        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<coupon_use> response) {
                        // A retry asks for the same page again.
                        load(page);
                    }

                    @Override
                    public void onError(ApiError error) {
                        refreshLayout.setRefreshing(false);
                        if (page > 1) adapter.loadMoreFail();
                        ToastUtils.show(error.message);
                    }
                });
        subscriptions.add(listRequest);
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    private static class Tab implements CustomTabEntity {
        private final String title;

        Tab(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * Adapter for the coupon rows. It dims every row when the list it shows is not the unused
     * status.
     */
    private static class CouponAdapter extends BaseQuickAdapter<coupon_use.ListBean, BaseViewHolder> {

        /**
         * One status for all rows, because a page only ever holds coupons of the status it was
         * asked for.
         */
        private int status = 1;

        CouponAdapter() {
            super(R.layout.coupon_list_item, null);
        }

        void setStatus(int status) {
            this.status = status;
        }

        @Override
        protected void convert(BaseViewHolder helper, coupon_use.ListBean item) {
            helper.setText(R.id.tv_amount, "¥" + item.getAmount());
            helper.setText(R.id.tv_name, String.valueOf(item.getName()));
            // A missing end time leaves the line empty, rather than showing "有效期至 null".
            helper.setText(R.id.tv_endTime, item.getEndtime() == null ? "" : "有效期至 " + item.getEndtime());
            // Used and expired coupons are shown greyed out.
            helper.itemView.setAlpha(status == 1 ? 1f : 0.5f);
        }
    }
}
