package com.nb350.nbyb.v160.home.header.hot_video;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.adapter.VideoLargeListAdapter;
import com.nb350.nbyb.comm.item.VideoLargeItem;
import com.nb350.nbyb.module.video.VideoFragment;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.home.MainTabJump;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页热门视频: the first recommended videos as large cells; a cell opens the video room, more
 * opens the video tab.
 */
public class HotVideoView extends RelativeLayout {

    private Activity activity;
    private VideoLargeListAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public HotVideoView(Context context) {
        super(context);
        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("热门视频");
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainTabJump.show(activity, VideoFragment.class);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter sets the layout manager, the click handling and attaches itself.
        adapter = new VideoLargeListAdapter(activity, recyclerView, new VideoLargeItem());
    }

    public void loadData() {
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", "video_rem_app", "4",
                        null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            adapter.setNewData(response.data.list);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        loadData();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        adapter = null;
        activity = null;
    }
}
