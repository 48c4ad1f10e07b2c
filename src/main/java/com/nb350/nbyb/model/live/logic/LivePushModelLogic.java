/*
 * Provides two Observables: the IM server address for a uid and the current user's record. Each is
 * built through the shared RetrofitClient, ApiConfig config, ApiService and RequestParams, then
 * composed with ResponseTransformer.
 */
package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.LivePushContract;
import com.nb350.nbyb.model.live.bean.ImServerBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class LivePushModelLogic implements LivePushContract.Model {
    /**
     * Passes a uid to getImServerParams, the same builder LiveIMModelLogic fills with a room id.
     */
    @Override
    public Observable<NbybHttpResponse<ImServerBean>> getModel_ImServer(Context mContext, String uid) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getImServer(RequestParams.getImServerParams(uid)).compose(new ResponseTransformer<>());
    }

    /**
     * Parameters come wholly from getUserCurrParams(), so callers supply only the context.
     */
    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getModel_UserCurrBean(Context mContext) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getUserCurr(RequestParams.getUserCurrParams()).compose(new ResponseTransformer<>());
    }
}
