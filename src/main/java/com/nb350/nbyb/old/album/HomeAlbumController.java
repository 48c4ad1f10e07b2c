/*
 * Puts a video album header, holding its own horizontal RecyclerView and AlbumAdapter, into an
 * outer list's adapter and fills it from the server. The constructor only builds views; data
 * arrives when refresh calls loadData. Its callback turns the response list into AlbumItems via
 * AlbumAdapter.buildItems and replaces the adapter data. Each request's Subscription goes into a
 * shared CompositeSubscription, so release can cancel pending requests before dropping the
 * activity and adapter references. refresh is meant to be called before release.
 */
package com.nb350.nbyb.old.album;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

import rx.subscriptions.CompositeSubscription;
import rx.Subscription;

/**
 * 视频专辑
 */
public class HomeAlbumController {

    private Activity activity;

    private AlbumAdapter adapter;

    /**
     * Collects every album request so release can unsubscribe them in one call; release sets it to
     * null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public HomeAlbumController(RecyclerView rvList, BaseQuickAdapter adapter, Activity activity) {
        this.activity = activity;

        // Passing the outer list's parent as root only supplies layout params; attachToRoot false
        // leaves the attaching to the header mechanism.
        final View header = activity.getLayoutInflater().inflate(R.layout.home_fragment_album, (ViewGroup) rvList.getParent(), false);

        RecyclerView rvAlbumList = header.findViewById(R.id.rv_list);
        this.adapter = setupAdapter(rvAlbumList, activity);

        // Here adapter is the constructor parameter, the outer list's adapter, which shadows the
        // field, so the header is added to the outer list and not to the album strip.
        adapter.addHeaderView(header);
    }

    /**
     * Requests the album list under the fixed code n_m_album_rem. An ok response replaces the
     * strip's items; otherwise the server message or the error message is shown as a toast.
     */
    private void loadData() {
        //视频专辑
        Subscription subscribe = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", "n_m_album_rem", "20", null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> nbybHttpResponse) {
                        if (nbybHttpResponse.ok) {
                            List<pstbiz_pagelist.ListBean> list = nbybHttpResponse.data.list;

                            List<AlbumItem> newData = adapter.buildItems(list);

                            adapter.setNewData(newData);
                        } else {
                            ToastUtils.show(nbybHttpResponse.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> tokenExpire) {
                        // Re-issues the same request whenever the callback asks for a retry; each
                        // attempt adds another subscription to the set.
                        loadData();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                });
        subscriptions.add(subscribe);
    }

    /**
     * 重新加载数据
     */
    public void refresh() {
        loadData();
    }

    /**
     * 释放资源
     */
    public void release() {
        // Unsubscribing stops delivery of pending responses whose callbacks would read adapter and
        // activity, both of which are cleared here.
        adapter = null;
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        this.activity = null;
    }

    /**
     * 视频专辑adapter
     */
    private AlbumAdapter setupAdapter(RecyclerView rvAlbum, Activity activity) {
        // A one-span horizontal grid lays the albums out as a single scrolling row.
        rvAlbum.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false));
        AlbumAdapter adapter = new AlbumAdapter(activity);
        // Does nothing itself: the album click is handled in AlbumAdapter.setOnItemClick, whose
        // superclass call forwards to this listener.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        rvAlbum.setAdapter(adapter);
        return adapter;
    }


}
