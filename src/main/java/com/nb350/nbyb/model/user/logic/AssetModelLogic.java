/*
 * Fetches the current user's coin information for AssetModelContract.Model. The class has no
 * fields, so each call gets the client from RetrofitClient.getInstance(context), points it at
 * ApiConfig.baseUrl(), creates an ApiService proxy, fills parameters from RequestParams and
 * returns the resulting Observable to the caller.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.AssetModelContract;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class AssetModelLogic implements AssetModelContract.Model {
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context context) {
        // The stream goes through compose with ResponseTransformer, and the declared return type
        // shows the result keeps its NbybHttpResponse<UserCoinInfoBean> envelope.
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfoParams())
                .compose(new ResponseTransformer<UserCoinInfoBean>());
    }
}
