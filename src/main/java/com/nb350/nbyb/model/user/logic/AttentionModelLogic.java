package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.AttentionModelContract;
import com.nb350.nbyb.bean.home.room_roomList;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import rx.Observable;

/**
 * Every method here builds its own client chain, so the three calls are independent. They share no
 * service instance or state.
 */
public class AttentionModelLogic implements AttentionModelContract.Model {
    @Override
    public Observable<NbybHttpResponse<attention_attentionList>> getModelAttentionList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getAttentionList(RequestParams.attentionListParams(p, pagesize))
                .compose(new ResponseTransformer<attention_attentionList>());
    }

    @Override
    public Observable<NbybHttpResponse<attention_attentionOperator>> getModelAttentionOperator(Context context, String uid, String op) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .operateAttention(RequestParams.attentionOperatorParams(uid, op))
                .compose(new ResponseTransformer<attention_attentionOperator>());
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
}
