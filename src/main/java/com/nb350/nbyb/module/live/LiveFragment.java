/*
 * Loads the top-level live media types and turns them into one pager page each, with a tab strip
 * bound to the pager. initData finds the views, registers this fragment as the pull-to-refresh
 * listener and starts the first load. Each pull calls onRefresh again until a successful answer
 * has built the pages and switched the outer pull off. Requests are collected in one
 * CompositeSubscription that onDestroy unsubscribes, so no answer reaches the fragment after it is
 * destroyed.
 */
package com.nb350.nbyb.module.live;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Live tab of the main screen: a tab strip over a pager with one LiveOtherFragment per live media
 * type. The media types are loaded once; until they arrive a pull retries the load.
 */
public class LiveFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener {

    private ViewPager vpPage;
    private NbRefreshLayout nbRefreshLayout;
    private RecyclerView rvTab;

    /**
     * Holds every request that onRefresh starts, retries included; onDestroy unsubscribes it and
     * sets it to null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getView() is dereferenced directly, so initData must run after the fragment's view has
        // been created.
        View root = getView();
        vpPage = root.findViewById(R.id.vp_page);
        nbRefreshLayout = root.findViewById(R.id.nbRefreshLayout);
        rvTab = root.findViewById(R.id.rv_tab);

        nbRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Top-level live media types: type 1, level 1, parent 0.
        Subscription subscription = ApiClient.getInstance(getActivity()).builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchMediaTypeList(ApiParams.mediaTypeParams("1", "1", "0", "1", "10"))
                .compose(new SchedulerTransformer<NbybHttpResponse<mediatype_mediaTypeList>>())
                .subscribe(new HttpCallback<mediatype_mediaTypeList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<mediatype_mediaTypeList> response) {
                        showMediaTypes(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<mediatype_mediaTypeList> response) {
                        // A retry answer reissues the whole request through onRefresh, which adds
                        // a further subscription rather than replacing the old one.
                        onRefresh();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
        if (nbRefreshLayout != null) {
            nbRefreshLayout.setRefreshing(false);
        }
    }

    private void showMediaTypes(NbybHttpResponse<mediatype_mediaTypeList> response) {
        if (vpPage == null) {
            return;
        }
        // A failed answer keeps the outer pull enabled, so the next pull triggers another load;
        // only a successful answer switches it off.
        if (response.ok && response.data != null) {
            // Entries missing code or pstcode are dropped. For example, a list of three with one
            // null pstcode yields two pages. An empty or null list still installs an empty pager
            // and disables the pull.
            List<mediatype_mediaTypeList.ListBean> types = new ArrayList<>();
            if (response.data.list != null) {
                for (mediatype_mediaTypeList.ListBean bean : response.data.list) {
                    // A page needs the code for its tags and the pstcode for its list.
                    if (bean.code != null && bean.pstcode != null) {
                        types.add(bean);
                    }
                }
            }
            vpPage.setAdapter(new LivePagerAdapter(getChildFragmentManager(), types));
            new NavigateTabAdapter(rvTab).bindViewPager(vpPage);
            // The pages have their own pull-to-refresh once they exist.
            nbRefreshLayout.setEnabled(false);
        } else {
            ToastUtils.show(response.msg);
        }
        // Runs for success and failure alike, ending the spinner that the pull started.
        nbRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        if (subscriptions != null) {
            // unsubscribe also cancels requests still in flight, so their callbacks never touch
            // the destroyed views.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        super.onDestroy();
    }
}
