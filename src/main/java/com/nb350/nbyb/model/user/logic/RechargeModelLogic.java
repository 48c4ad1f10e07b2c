/*
 * Backs the recharge screen with three server calls: the current user's profile, the user's income
 * info and a recharge order. Each method builds an ApiService from the client's builder at
 * ApiConfig's base URL, calls one endpoint with RequestParams and composes ResponseTransformer. No
 * state is shared between calls.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.RechargeContract;
import com.nb350.nbyb.model.common.bean.RechargeBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class RechargeModelLogic implements RechargeContract.RechargeModel {

    // 获取用户个人信息
    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getModelUserCurrBean(Context mContext) {
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCurr(RequestParams.userCurr())
                .compose(new ResponseTransformer<>());
    }
    //获取用户个人收入信息
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context mContext) {
        // Same income-info call as in the cash-withdrawal model, with parameters only from
        // RequestParams.userCoinInfo.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfo())
                .compose(new ResponseTransformer<>());
    }
    // 充值
    @Override
    public Observable<NbybHttpResponse<RechargeBean>> getModelRechargeBean(Context mContext, String payChannel, String amout, String goodNo, String payFlag) {
        // payChannel, amout, goodNo and payFlag are strings forwarded in that order; the amount is
        // not parsed or range-checked here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .recharge(RequestParams.recharge(payChannel, amout, goodNo, payFlag))
                .compose(new ResponseTransformer<>());
    }
}
