/*
 * Supplies the server calls for changing the operation password. These are loading the user's
 * info, sending a verification code, and a two-stage operation whose first stage returns a
 * PwdOperatorFirstBean and whose second submits the new password. Every method builds an
 * ApiService from the client's builder at ApiConfig's base URL, calls one endpoint with a
 * RequestParams map and composes ResponseTransformer. The class has no fields and does not enforce
 * the order of the two stages.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.ModifyPwdContract;
import com.nb350.nbyb.model.user.bean.PwdOperatorFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class ModifyPwdModelLogic implements ModifyPwdContract.ModifyPwdModel {

    // 获取用户信息
    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getModelUserInfoBean(Context mContext) {
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserInfo(RequestParams.userInfo())
                .compose(new ResponseTransformer<>());
    }

    // 个人中心-操作密码-第一阶段
    @Override
    public Observable<NbybHttpResponse<PwdOperatorFirstBean>> getModelPwdOperatorFirstBean(Context mContext, String acType, String opType, String loginType) {
        // Stage one sends acType, opType and loginType unchanged. The returned bean is typed,
        // unlike stage two's String reply.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .pwdOperatorFirst(RequestParams.pwdOperatorFirst(acType, opType, loginType))
                .compose(new ResponseTransformer<>());
    }

    // 个人中心-操作密码-第二阶段
    @Override
    public Observable<NbybHttpResponse<String>> getModelPwdOperator(Context mContext, String acType, String opType, String newPwd, String oldPwd_qmsCode) {
        // Stage two repeats acType and opType and adds newPwd. oldPwd_qmsCode is a single string
        // slot passed after newPwd; whatever the caller puts there is forwarded untouched.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .pwdOperator(RequestParams.pwdOperator(acType, opType, newPwd, oldPwd_qmsCode))
                .compose(new ResponseTransformer<>());
    }

    // 发送验证码
    @Override
    public Observable<NbybHttpResponse<String>> getModelSendVCode(Context mContext, String phoneNum, String templateType) {
        // Same send-code call as in the phone-change model: phoneNum and templateType are
        // forwarded without checks.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .sendVCode(RequestParams.sendVCode(phoneNum, templateType))
                .compose(new ResponseTransformer<>());
    }

}
