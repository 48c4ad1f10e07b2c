/*
 * Adds a header to a host list holding a horizontal strip of today's live rooms, and shows it only
 * when the server returns at least one room. The constructor inflates and attaches the header
 * hidden. refresh starts a request whose response goes through TodayLiveAdapter.buildItems and
 * setNewData. release cancels pending requests and drops references. Nothing is fetched until
 * refresh is called, and refresh must not follow release because the adapter and subscription
 * fields are null by then.
 */
package com.nb350.nbyb.old.todayLive;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.roomRem_todayList;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 今日开播直播间列表 header
 */
public class TodayLiveHeader {

    /**
     * Holds every request subscription so release can cancel all still-running requests at once.
     */
    private CompositeSubscription subscription = new CompositeSubscription();

    private Activity activity;
    private TodayLiveAdapter adapter;
    private View header;

    public TodayLiveHeader(RecyclerView parent, BaseQuickAdapter adapter, Activity activity) {
        this.activity = activity;
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // come from that parent while addHeaderView does the actual adding.
        header = activity.getLayoutInflater().inflate(R.layout.home_fragment_live_tody, (ViewGroup) parent.getParent(), false);
        adapter.addHeaderView(header);

        RecyclerView rvList = header.findViewById(R.id.rv_list);
        this.adapter = setupList(rvList, activity);

        // Starts hidden so an empty strip never shows before data arrives.
        header.setVisibility(View.GONE);
    }

    private void loadData() {
        Subscription subscribe = ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchRoomRemTodayList(ApiParams.roomRemTodayListParams("1", "100"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<roomRem_todayList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<roomRem_todayList> arg) {
                        if (arg.ok) {
                            // A null list here is turned into zero items by buildItems, which
                            // keeps the header hidden.
                            List<roomRem_todayList.ListBean> info = arg.data.getList();
                            List<TodayLiveItem> items = adapter.buildItems(info);
                            adapter.setNewData(items);

                            // Visibility follows each result, so a later refresh that returns no
                            // rooms hides a header that was visible.
                            header.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            ToastUtils.show(arg.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<roomRem_todayList> arg) {
                        // A retry issues a brand-new request, which joins the same composite as
                        // another subscription.
                        TodayLiveHeader.this.loadData();
                    }
                });

        // 这个监听器一定要记得回收
        subscription.add(subscribe);

    }

    public void refresh() {
        loadData();
    }

    public void release() {
        adapter = null;

        if (subscription != null) {
            // Cancelling stops callbacks that would otherwise reach the adapter and header fields
            // cleared here.
            subscription.unsubscribe();
            subscription = null;
        }

        activity = null;
        header = null;
    }

    private TodayLiveAdapter setupList(RecyclerView rvList, Activity activity) {
        // A one-row grid oriented horizontally, so the rooms line up side by side.
        rvList.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false));
        TodayLiveAdapter adapter = new TodayLiveAdapter(activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvList.setAdapter(adapter);

        return adapter;
    }
}
