/*
 * Provides the three network calls behind AttentionModelContract.Model: a paged attention list, an
 * operation named by op on one uid, and a paged room list. Every method runs the same chain: the
 * shared RetrofitClient, the ApiConfig base URL, a fresh ApiService proxy, parameters from
 * RequestParams, then ResponseTransformer. No state is kept between calls, so they can be made in
 * any order.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.AttentionModelContract;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.live.bean.AttentionOperatorBean;
import com.nb350.nbyb.model.user.bean.AttentionListBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class AttentionModelLogic implements AttentionModelContract.Model {
    @Override
    public Observable<NbybHttpResponse<AttentionListBean>> getModelAttentionList(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getAttentionList(RequestParams.attentionListParams(p, pagesize))
                .compose(new ResponseTransformer<AttentionListBean>());
    }

    @Override
    public Observable<NbybHttpResponse<AttentionOperatorBean>> getModelAttentionOperator(Context context, String uid, String op) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .operateAttention(RequestParams.attentionOperatorParams(uid, op))
                .compose(new ResponseTransformer<AttentionOperatorBean>());
    }

    @Override
    public Observable<NbybHttpResponse<RoomListBean>> getModelRoomList(Context context, String zbstate, String iswx, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getRoomList(RequestParams.roomListParams(zbstate, iswx, p, pagesize))
                .compose(new ResponseTransformer<RoomListBean>());
    }
}
