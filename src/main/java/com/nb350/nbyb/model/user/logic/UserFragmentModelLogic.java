/*
 * Feeds the user tab with four server calls: the current profile, the income info, a daily sign-in
 * and a sign-in status read. Every method builds an ApiService from the client's builder at
 * ApiConfig's base URL, calls one endpoint with parameters from RequestParams and composes
 * ResponseTransformer. None of the calls take input beyond the Context, and the class keeps no
 * state between them.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.UserContract;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.bean.UserGetSignBean;
import com.nb350.nbyb.model.user.bean.UserSignBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class UserFragmentModelLogic implements UserContract.UserFragmentModel {

    /**
     * Fetches the current user's profile; parameters come only from RequestParams.userCurr.
     */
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
        // Same income-info request as in the recharge models.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfo())
                .compose(new ResponseTransformer<>());
    }

    /**
     * Sends the sign-in request; RequestParams.userSign supplies every parameter, and the result
     * is a UserSignBean.
     */
    @Override
    public Observable<NbybHttpResponse<UserSignBean>> getModel_UserSignBean(Context mContext) {
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .userSign(RequestParams.userSign())
                .compose(new ResponseTransformer<>());
    }

    /**
     * Reads sign-in data through getUserSign, which is a separate endpoint from the userSign
     * action above; it returns a UserGetSignBean.
     */
    @Override
    public Observable<NbybHttpResponse<UserGetSignBean>> getModel_UserGetSignBean(Context mContext) {
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserSign(RequestParams.userGetSign())
                .compose(new ResponseTransformer<>());
    }
}
