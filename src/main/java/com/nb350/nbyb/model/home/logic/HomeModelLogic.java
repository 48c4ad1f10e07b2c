/*
 * Builds list requests for media types, rooms, videos and two forms of the pstbiz list, each
 * returned as an Observable. Every method follows one chain: it gets the shared RetrofitClient for
 * the context, applies ApiConfig.getConfig(), creates ApiService, calls one endpoint with a map
 * from the matching RequestParams builder, and composes ResponseTransformer. The class keeps no
 * state between calls, so the config is read again each time and a change to it applies to the
 * next request.
 */
package com.nb350.nbyb.model.home.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.home.contract.HomeContract;
import com.nb350.nbyb.model.home.bean.MediaTypeListBean;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.util.List;

public class HomeModelLogic implements HomeContract.Model {

    /**
     * All five filters are strings passed unchanged, in this order, to getMediaTypeListParams. The
     * caller must therefore turn numeric values into strings, such as pagesize "20" and pageno
     * "1". Nothing here validates them.
     */
    @Override
    public Observable<NbybHttpResponse<MediaTypeListBean>> getModel_MediaTypeList(Context mContext,
                                                                                  String type,
                                                                                  String pagesize,
                                                                                  String pageno,
                                                                                  String goodAtCode,
                                                                                  String pstCode) {
        // ResponseTransformer is composed last, so it receives the NbybHttpResponse stream exactly
        // as getMediaTypeList produces it.
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getMediaTypeList(RequestParams.getMediaTypeListParams(type, pagesize, pageno, goodAtCode, pstCode)).compose(new ResponseTransformer<>());
    }

    /**
     * The page argument fills the slot the other methods call pageno. The order is pagesize, page,
     * livePst, livearea.
     */
    @Override
    public Observable<NbybHttpResponse<RoomListBean>> getModelRoomList(Context mContext,
                                                                       String pagesize,
                                                                       String page,
                                                                       String livePst,
                                                                       String livearea) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getRoomList(RequestParams.getRoomListParams(pagesize, page, livePst, livearea)).compose(new ResponseTransformer<>());
    }

    /**
     * Uses the same chain against getVideoList, and forwards modetype and tag as given.
     */
    @Override
    public Observable<NbybHttpResponse<VideoListBean>> getModelVideoList(Context mContext,
                                                                         String pagesize,
                                                                         String pageno,
                                                                         String modetype,
                                                                         String tag) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getVideoList(RequestParams.getVideoListParams(pagesize, pageno, modetype, tag)).compose(new ResponseTransformer<>());
    }

    /**
     * Returns the payload as a bare list with no paging wrapper. Here pageSize comes before
     * pageNo, so swapping them would send a size of "1" and a page of "20" for the values above.
     */
    @Override
    public Observable<NbybHttpResponse<List<PstbizListBean>>> getModel_PstbizList(Context mContext,
                                                                                  String caption,
                                                                                  String type,
                                                                                  String bizmode,
                                                                                  String pageSize,
                                                                                  String pageNo) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getPstbizList(RequestParams.getPstbizListParams(caption,type,bizmode,pageSize,pageNo)).compose(new ResponseTransformer<>());
    }

    /**
     * Takes the same parameters as getModel_PstbizList plus pstCode last, but the reply is a
     * PstbizPageListBean rather than a bare list. LiveModelLogic issues the identical request.
     */
    @Override
    public Observable<NbybHttpResponse<PstbizPageListBean>> getModel_PstbizPageListBean(Context mContext,
                                                                                        String caption,
                                                                                        String type,
                                                                                        String bizmode,
                                                                                        String pageSize,
                                                                                        String pageNo,
                                                                                        String pstCode) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getPstbizPageList(RequestParams.getPstbizPageListParams(caption,type,bizmode,pageSize,pageNo,pstCode)).compose(new ResponseTransformer<>());
    }
}
