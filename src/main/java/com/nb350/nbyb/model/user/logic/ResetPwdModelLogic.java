/*
 * Supplies the password-reset calls: sending a verification code and submitting the new password.
 * Both build an ApiService from the client's builder at ApiConfig's base URL, call one endpoint
 * and compose ResponseTransformer; the class holds no state.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.ResetPwdContract;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class ResetPwdModelLogic implements ResetPwdContract.ResetPwdModel {

    // 重置密码
    @Override
    public Observable<NbybHttpResponse<String>> getModelPwdOperator(Context mContext,
                                         String opType, String bindPhone,
                                         String newPwd, String msgCode) {
        // Calls the same pwdOperator endpoint as the password-change stage two. The parameters,
        // however, come from RequestParams.resetPwd and carry opType, bindPhone, newPwd and
        // msgCode instead of acType.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .pwdOperator(RequestParams.resetPwd(opType,bindPhone,newPwd,msgCode))
                .compose(new ResponseTransformer<>());
    }

    // 发送验证码
    @Override
    public Observable<NbybHttpResponse<String>> getModelSendVCode(Context mContext, String phoneNum, String templateType) {
        // phoneNum and templateType are forwarded unchanged to RequestParams.sendVCode.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .sendVCode(RequestParams.sendVCode(phoneNum, templateType))
                .compose(new ResponseTransformer<>());
    }
}
