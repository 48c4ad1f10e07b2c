/*
 * Builds a video strip as a header on a recommend list and fills it from the server. The
 * constructor inflates the header, attaches it to the given adapter and sets up a sideways list
 * inside it, keeping that list's adapter in a field. loadAlbum starts a chain of two requests: the
 * album info comes first, and its id and play code then drive a request for one page of that
 * album's videos, which replaces the strip's contents. The album id from the first response is
 * kept so the "more" controls can open the album screen; until it arrives they do nothing. Both
 * requests go into one subscription group that release cancels, so release should be called when
 * the host goes away.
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
import com.nb350.nbyb.bean.video.nmvideo_tAlbum;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * 推荐tab页 video header
 */
public class RecommendVideoHeader {
    /**
     * Stays null until an album response arrives, and the click listener checks it, so taps on
     * "more" before then are ignored.
     */
    private Integer albumId = null;
    private Activity activity;
    /**
     * Holds the album and video list subscriptions, including retried ones, so release can cancel
     * them all together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription(); // 订阅
    private VideoHeaderListAdapter videoAdapter;

    /**
     * The header is inflated against the list's parent so its layout params resolve, but with
     * attach set to false because addHeaderView does the attaching.
     */
    public RecommendVideoHeader(RecyclerView recyclerView, BaseQuickAdapter adapter, Activity activity) {

        this.activity = activity;

        // 创建header
        View headerView = activity.getLayoutInflater().inflate(
                R.layout.liveroom_recommendtab_videoheader,
                (ViewGroup) recyclerView.getParent(),
                false
        );
        adapter.addHeaderView(headerView);

        // 绑定点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (albumId != null) {
                    Intent intent = new Intent(activity, VideoAlbumActivity.class);
                    intent.putExtra("intent_aid", albumId);
                    activity.startActivity(intent);
                }
            }
        };
        // The text and the icon share one listener, so either of them opens the album.
        headerView.findViewById(R.id.tv_more).setOnClickListener(listener); // 设置点击
        headerView.findViewById(R.id.iv_more).setOnClickListener(listener); // 设置点击

        // 绑定视频列表
        // 初始化list
        RecyclerView rv = headerView.findViewById(R.id.rv_list);
        // The adapter is kept in a field because the video list response fills it later, from
        // inside the callback.
        videoAdapter = setupList(rv, activity);
    }

    /**
     * Drops the adapter and activity references and unsubscribes the group, so pending album or
     * video callbacks no longer run.
     */
    public void release() {
        videoAdapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        activity = null;
    }

    /**
     * 加载专辑信息
     *
     * @param aid 专辑id
     */
    public void loadAlbum(String aid) {
        // Only delegates; the album id from this call is not stored, and only the id returned by
        // the server is kept.
        fetchAlbum(aid);
    }

    /*
     **********************
     *       私有方法
     **********************
     */

    /**
     * 获取专辑信息
     */
    private void fetchAlbum(String aid) {
        // A service is built per call from the activity-bound client, and the shared scheduler
        // transformer is applied before subscribing.
        final Subscription subscription = ApiClient
                .getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .getAlbumInfo(
                        ApiParams.albumInfo(aid) // 请求参数
                )
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<nmvideo_tAlbum>() {
                    @Override
                    public void onError(ApiError apiError) {
                        ToastUtils.show(apiError.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<nmvideo_tAlbum> httpResponse) {
                        // Re-issues the same request with the same aid; the new subscription is
                        // added to the group like the first.
                        fetchAlbum(aid);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<nmvideo_tAlbum> httpResponse) {
                        if (httpResponse.ok) { // 业务处理成功
                            final nmvideo_tAlbum data = httpResponse.data;
                            String playpstcode = data.getPlaypstcode();
                            // Stored before the list request, so "more" works even if loading the
                            // video list fails.
                            albumId = data.getId();
                            // The Integer id is turned back into text by concatenation, so an id
                            // of 42 becomes "42".
                            loadVideoList("" + albumId, playpstcode);
                        } else {
                            ToastUtils.show(httpResponse.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

    /**
     * 初始化list
     */
    private VideoHeaderListAdapter setupList(RecyclerView recyclerView, Activity activity) {
        // A one-span grid laid out horizontally gives a single row that scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        final VideoHeaderListAdapter adapter = new VideoHeaderListAdapter(activity);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * 加载视频列表
     *
     * @param aid  专辑id
     * @param code 点播code
     */
    private void loadVideoList(final String aid, final String code) {

        // The literals "1", "10" and "uptime", the play code and the album id go into the
        // positions the params builder expects; the other slots are passed as null.
        final Subscription subscription = ApiClient
                .getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .getVideoPageList(
                        ApiParams.pstbizPageListParams(
                                "1",
                                code,
                                "10",
                                null,
                                "uptime",
                                null,
                                aid,
                                null,
                                null,
                                null
                        )
                )
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onError(ApiError apiError) {
                        ToastUtils.show(apiError.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> httpResponse) {
                        // Retries with the same album id and code that the failed call used.
                        loadVideoList(aid, code);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> httpResponse) {
                        if (httpResponse.ok) { // 业务处理成功
                            List<pstbiz_pagelist.ListBean> list = httpResponse.data.list;
                            // buildItems turns the server beans into header items, and setNewData
                            // replaces the whole list, so a repeated load does not append.
                            List<VideoHeaderItem> items = videoAdapter.buildItems(list);
                            videoAdapter.setNewData(items);
                        } else {
                            ToastUtils.show(httpResponse.msg);
                        }
                    }
                });
        subscriptions.add(subscription);
    }

}
