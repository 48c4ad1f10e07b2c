/*
 * Serves CoinDetailModelContract.Model with two calls: a paged coin-detail query bounded by
 * fromtime and endtime, and the user's coin info summary. Both use the same stateless chain of
 * RetrofitClient, ApiService, RequestParams and ResponseTransformer.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.CoinDetailModelContract;
import com.nb350.nbyb.model.user.bean.GetCoinDetailBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class CoinDetailModelLogic implements CoinDetailModelContract.Model {

    /**
     * fromtime and endtime are passed as given; their format and the order of the two bounds are
     * not checked here.
     */
    @Override
    public Observable<NbybHttpResponse<GetCoinDetailBean>> getModel_GetCoinDetailBean(Context context, String fromtime, String endtime, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getCoinDetail(RequestParams.coinDetailParams(fromtime, endtime, p, pagesize))
                .compose(new ResponseTransformer<GetCoinDetailBean>());
    }

    /**
     * Same body as AssetModelLogic.getModelUserCoinInfoBean; the two copies are separate, so a
     * change to one does not reach the other.
     */
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfoParams())
                .compose(new ResponseTransformer<UserCoinInfoBean>());
    }
}
