/*
 * Provides the calls for cash withdrawal through WeChat: reading the user's income, granting
 * WeChat authorization, checking the binding and requesting a withdrawal. Every method builds an
 * ApiService from the client's builder at ApiConfig's base URL, calls one endpoint with a
 * RequestParams map and composes ResponseTransformer over the Observable. The class keeps no
 * state, so it does not check that a grant or binding happened before a withdrawal is sent.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.RechargeCnyContract;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.WechatBindInfoBean;
import com.nb350.nbyb.model.user.bean.WechatCnyWithdrawBean;
import com.nb350.nbyb.model.user.bean.WechatGrantBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class RechargeCnyModelLogic implements RechargeCnyContract.RechargeCnyModel {

    //获取用户个人收入信息
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModel_UserCoinInfoBean(Context mContext) {
        // Takes no request input; parameters come entirely from RequestParams.userCoinInfo.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfo())
                .compose(new ResponseTransformer<>());
    }

    //微信授权
    @Override
    public Observable<NbybHttpResponse<WechatGrantBean>> getModel_WechatGrantBean(Context mContext, String code) {
        // The code string is passed to RequestParams.wechatGrant unchanged; the grant result comes
        // back as a WechatGrantBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .wechatGrant(RequestParams.wechatGrant(code))
                .compose(new ResponseTransformer<>());
    }

    //检查微信绑定状态
    @Override
    public Observable<NbybHttpResponse<WechatBindInfoBean>> getModel_WechatBindInfoBean(Context mContext) {
        // Needs only the Context; the binding state is reported in the WechatBindInfoBean reply.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getWechatBindInfo(RequestParams.wechatBindInfo())
                .compose(new ResponseTransformer<>());
    }

    //微信提现
    @Override
    public Observable<NbybHttpResponse<WechatCnyWithdrawBean>> getModel_WechatCnyWithdrawBean(Context mContext, String opId) {
        // Only opId is sent; no amount is passed here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .wechatCnyWithdraw(RequestParams.wechatCnyWithdraw(opId))
                .compose(new ResponseTransformer<>());
    }
}
