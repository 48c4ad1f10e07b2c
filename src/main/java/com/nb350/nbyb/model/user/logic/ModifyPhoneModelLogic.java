/*
 * Supplies the server calls behind changing the bound phone. These are loading the user's info,
 * sending a verification code, and a two-stage change. The first stage returns a
 * ChangePhoneFirstBean, and the second submits the new phone with an SMS code. Each method builds
 * an ApiService from the client's builder at ApiConfig's base URL, calls one endpoint with a
 * RequestParams map and composes ResponseTransformer. The class holds no state and does not
 * enforce the stage order, so the caller decides when each call is made.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.ModifyPhoneContract;
import com.nb350.nbyb.model.user.bean.ChangePhoneFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class ModifyPhoneModelLogic implements ModifyPhoneContract.ModifyPhoneModel {

    // 获取用户信息
    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getModelUserInfoBean(Context mContext) {
        // Parameters come only from RequestParams.userInfo, so the Context is the sole input.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserInfo(RequestParams.userInfo())
                .compose(new ResponseTransformer<>());
    }

    // 个人中心-换绑操作-第一阶段
    @Override
    public Observable<NbybHttpResponse<ChangePhoneFirstBean>> getModelChangePhoneFirstBean(Context mContext, String acType, String loginType) {
        // Stage one forwards acType and loginType unchanged. Its typed ChangePhoneFirstBean reply
        // is what sets it apart from stage two, which yields only a String.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .changePhoneFirst(RequestParams.changePhoneFirst(acType, loginType))
                .compose(new ResponseTransformer<>());
    }

    // 个人中心-换绑操作-第二阶段
    @Override
    public Observable<NbybHttpResponse<String>> getModelChangePhoneBean(Context mContext,
                               String acType,String bindPhone,
                               String msgCode) {
        // Stage two sends acType, bindPhone and msgCode together. This method neither requests nor
        // checks msgCode; a code can be obtained through getModelSendVCode in this class.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .changePhone(RequestParams.changePhone(acType, bindPhone, msgCode))
                .compose(new ResponseTransformer<>());
    }

    // 发送验证码
    @Override
    public Observable<NbybHttpResponse<String>> getModelSendVCode(Context mContext, String phoneNum, String templateType) {
        // phoneNum and templateType pass through to RequestParams.sendVCode as given, with no
        // format check on the number here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .sendVCode(RequestParams.sendVCode(phoneNum, templateType))
                .compose(new ResponseTransformer<>());
    }
}
