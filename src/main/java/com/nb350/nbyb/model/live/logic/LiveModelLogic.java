/*
 * Provides three requests as Observables: room info for a room uid, the current user's coin info,
 * and a paged pstbiz list. Each repeats the chain used in the other model classes: shared
 * RetrofitClient, ApiConfig config, ApiService endpoint, RequestParams map, then
 * ResponseTransformer. The class keeps no fields.
 */
package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.LiveModelContract;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class LiveModelLogic implements LiveModelContract.Model {
    /**
     * Issues the same request as LiveRoomModelLogic.getModelRoomInfo, keyed only by roomuid.
     */
    @Override
    public Observable<NbybHttpResponse<RoomInfoBean>> getModelRoomInfo(Context mContext, String roomuid) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getRoomInfo(RequestParams.getRoomInfoParams(roomuid)).compose(new ResponseTransformer<>());
    }

    /**
     * Issues the same request as LiveIMModelLogic's coin-info method and needs no parameter beyond
     * the context.
     */
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context mContext) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getUserCoinInfo(RequestParams.getUserCoinInfoParams()).compose(new ResponseTransformer<>());
    }

    /**
     * The parameter order matches HomeModelLogic's version: caption, type, bizmode, pageSize,
     * pageNo, then pstCode. All are strings forwarded untouched to getPstbizPageListParams.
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
