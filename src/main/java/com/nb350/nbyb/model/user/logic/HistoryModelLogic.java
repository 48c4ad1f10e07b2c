package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.HistoryContract;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.home.room_roomList;
import com.nb350.nbyb.bean.home.video_videoList;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import rx.Observable;

/**
 * History model requests. It also repeats the room-list and video-list calls found elsewhere, with
 * identical parameters.
 */
public class HistoryModelLogic implements HistoryContract.Model {
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> getModel_PstbizPageListBean(Context context, String state, String iswx, String type, String liveid, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getPstbizPageList(RequestParams.pstbizPageListParams(state, iswx, type, liveid, p, pagesize))
                .compose(new ResponseTransformer<pstbiz_pagelist>());
    }

    @Override
    public Observable<NbybHttpResponse<history_historyList_live>> getModelHistoryLiveList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getHistoryLiveList(RequestParams.historyLiveListParams(p, pagesize))
                .compose(new ResponseTransformer<history_historyList_live>());
    }

    @Override
    public Observable<NbybHttpResponse<history_historyList_newVideo>> getModelHistoryVideoList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getHistoryVideoList(RequestParams.historyVideoListParams(p, pagesize))
                .compose(new ResponseTransformer<history_historyList_newVideo>());
    }

    @Override
    public Observable<NbybHttpResponse<history_clearHistory>> getModelClearHistory(Context context, String type) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .clearHistory(RequestParams.clearHistoryParams(type))
                .compose(new ResponseTransformer<history_clearHistory>());
    }

    @Override
    public Observable<NbybHttpResponse<room_roomList>> getModelRoomList(Context context, String zbstate, String iswx, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getRoomList(RequestParams.roomListParams(zbstate, iswx, p, pagesize))
                .compose(new ResponseTransformer<room_roomList>());
    }

    @Override
    public Observable<NbybHttpResponse<video_videoList>> getModelVideoList(Context context, String useip, String mryx, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getVideoList(RequestParams.videoListParams(useip, mryx, p, pagesize))
                .compose(new ResponseTransformer<video_videoList>());
    }
}
