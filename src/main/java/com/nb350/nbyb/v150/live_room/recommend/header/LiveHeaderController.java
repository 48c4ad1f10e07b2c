/*
 * Builds the live-stream strip placed as a header above another list and fills it from the server.
 * The constructor inflates the header, wires the two "more" views to the live section of
 * MainActivity and creates a LiveHeaderListAdapter for a single horizontal row. loadLives requests
 * the list and replaces the adapter's data with the result. release cancels pending requests and
 * drops the activity, after which loadLives sends nothing.
 */
package com.nb350.nbyb.v150.live_room.recommend.header;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.module.live.LiveFragment;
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

public class LiveHeaderController {

    /**
     * release clears it; loadLiveList checks it and returns early when it is null.
     */
    private Activity activity;
    /**
     * Holds in-flight requests so that release can cancel them.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private LiveHeaderListAdapter adapter;

    public LiveHeaderController(RecyclerView parent, BaseQuickAdapter mainAdapter, final Activity activity) {
        this.activity = activity;

        // parent.getParent() only supplies layout params. mainAdapter attaches the header, hence
        // attachToRoot is false.
        final View header = activity.getLayoutInflater()
                .inflate(R.layout.liveroom_recommendtab_liveheader, (ViewGroup) parent.getParent(), false);
        mainAdapter.addHeaderView(header);

        // Opens MainActivity asking it to show LiveFragment, then finishes this activity.
        View.OnClickListener onMoreClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("jumpFragment_level0FragmentClass", LiveFragment.class);
                activity.startActivity(intent);
                activity.finish();
            }
        };

        View tv_more = header.findViewById(R.id.tv_more);
        View iv_more = header.findViewById(R.id.iv_more);
        tv_more.setOnClickListener(onMoreClick);
        iv_more.setOnClickListener(onMoreClick);

        final RecyclerView rv = header.findViewById(R.id.rv_list);
        this.adapter = setupList(rv, activity);
    }

    /**
     * Cancels pending requests so no callback reaches the adapter, then drops the references. The
     * activity null check in loadLiveList turns later loads into no-ops.
     */
    public void release() {
        adapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        activity = null;
    }

    private LiveHeaderListAdapter setupList(RecyclerView rv, final Activity activity) {
        rv.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        final LiveHeaderListAdapter adapter = new LiveHeaderListAdapter(activity);
        // The listener is empty. The tap is handled in LiveHeaderListAdapter.setOnItemClick, which
        // calls super first.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rv.setAdapter(adapter);
        return adapter;
    }

    /**
     * articelId is passed on as the topic argument; uid and type pass through unchanged.
     */
    public void loadLives(String uid, String type, String articelId) {
        loadLiveList(uid, type, articelId);
    }

    private void loadLiveList(final String uid, final String type, final String topic) {
        if (activity == null) {
            return;
        }

        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", uid, "10", null, "playcount", type, topic, null, null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> nbybHttpResponse) {
                        // Retry repeats the request with the same arguments, and the activity
                        // check runs again.
                        loadLiveList(uid, type, topic);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            // buildItems maps a null list to an empty one, so a response without
                            // items clears the strip instead of leaving old entries.
                            List<pstbiz_pagelist.ListBean> list = response.data.list;
                            List<LiveHeaderItem> items = adapter.buildItems(list);
                            adapter.setNewData(items);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }
}
