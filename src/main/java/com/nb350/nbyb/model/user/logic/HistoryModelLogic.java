/*
 * Implements HistoryContract.Model with six requests: a paged pstbiz list, paged live and video
 * history, clearing history by type, and paged room and video lists. They all follow one pattern:
 * the shared RetrofitClient, the ApiConfig base URL, a fresh ApiService proxy, a RequestParams
 * builder and ResponseTransformer. The class keeps no state between calls.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.HistoryContract;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.user.bean.ClearHistoryBean;
import com.nb350.nbyb.model.user.bean.HistoryLiveListBean;
import com.nb350.nbyb.model.user.bean.HistoryVideoListBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class HistoryModelLogic implements HistoryContract.Model {
    /**
     * Has the widest filter set in this class: state, iswx, type and liveid, plus paging,
     * forwarded in that order to pstbizPageListParams.
     */
    @Override
    public Observable<NbybHttpResponse<PstbizPageListBean>> getModel_PstbizPageListBean(Context context, String state, String iswx, String type, String liveid, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getPstbizPageList(RequestParams.pstbizPageListParams(state, iswx, type, liveid, p, pagesize))
                .compose(new ResponseTransformer<PstbizPageListBean>());
    }

    /**
     * Live and video history use separate endpoints and beans but the same p and pagesize paging,
     * and neither adds defaults for missing page values.
     */
    @Override
    public Observable<NbybHttpResponse<HistoryLiveListBean>> getModelHistoryLiveList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getHistoryLiveList(RequestParams.historyLiveListParams(p, pagesize))
                .compose(new ResponseTransformer<HistoryLiveListBean>());
    }

    /**
     * Counterpart of the live history call, returning HistoryVideoListBean from
     * getHistoryVideoList.
     */
    @Override
    public Observable<NbybHttpResponse<HistoryVideoListBean>> getModelHistoryVideoList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getHistoryVideoList(RequestParams.historyVideoListParams(p, pagesize))
                .compose(new ResponseTransformer<HistoryVideoListBean>());
    }

    /**
     * type is the only parameter. This class holds no history data, so nothing local changes when
     * the clear request succeeds, and any list a caller shows stays as it is.
     */
    @Override
    public Observable<NbybHttpResponse<ClearHistoryBean>> getModelClearHistory(Context context, String type) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .clearHistory(RequestParams.clearHistoryParams(type))
                .compose(new ResponseTransformer<ClearHistoryBean>());
    }

    /**
     * Same body as AttentionModelLogic.getModelRoomList.
     */
    @Override
    public Observable<NbybHttpResponse<RoomListBean>> getModelRoomList(Context context, String zbstate, String iswx, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getRoomList(RequestParams.roomListParams(zbstate, iswx, p, pagesize))
                .compose(new ResponseTransformer<RoomListBean>());
    }

    /**
     * useip and mryx are forwarded as filters with the page arguments to videoListParams, and
     * their values are not checked here.
     */
    @Override
    public Observable<NbybHttpResponse<VideoListBean>> getModelVideoList(Context context, String useip, String mryx, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getVideoList(RequestParams.videoListParams(useip, mryx, p, pagesize))
                .compose(new ResponseTransformer<VideoListBean>());
    }
}
