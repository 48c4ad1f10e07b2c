/*
 * Supplies four requests as Observables: room info, call-biz info by type, the attention flag for
 * a tagUid, and an attention operation. Every method uses the shared chain of RetrofitClient,
 * ApiConfig config, ApiService and RequestParams, ending with ResponseTransformer.
 */
package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.LiveRoomModelContract;
import com.nb350.nbyb.model.live.bean.AttentionOperatorBean;
import com.nb350.nbyb.model.live.bean.CallbizInfoBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class LiveRoomModelLogic implements LiveRoomModelContract.Model {
    /**
     * Issues the same request as LiveModelLogic.getModelRoomInfo.
     */
    @Override
    public Observable<NbybHttpResponse<RoomInfoBean>> getModelRoomInfo(Context mContext, String roomuid) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getRoomInfo(RequestParams.getRoomInfoParams(roomuid)).compose(new ResponseTransformer<>());
    }

    /**
     * type is the only parameter the caller supplies.
     */
    @Override
    public Observable<NbybHttpResponse<CallbizInfoBean>> getModelCallbizInfoBean(Context mContext, String type) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getCallbizInfo(RequestParams.getCallbizInfoParams(type)).compose(new ResponseTransformer<>());
    }

    /**
     * The payload is a bare String, not a bean, so callers interpret the flag value themselves.
     */
    @Override
    public Observable<NbybHttpResponse<String>> getModelAttenFlagBean(Context mContext, String tagUid) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getAttenFlag(RequestParams.getAttenFlagParams(tagUid)).compose(new ResponseTransformer<>());
    }

    /**
     * tagUid comes before operator. Both are strings forwarded to getAttentionOperatorParams
     * without checks.
     */
    @Override
    public Observable<NbybHttpResponse<AttentionOperatorBean>> getModelAttentionOperator(Context mContext, String tagUid, String operator) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getAttentionOperator(RequestParams.getAttentionOperatorParams(tagUid, operator)).compose(new ResponseTransformer<>());
    }
}
