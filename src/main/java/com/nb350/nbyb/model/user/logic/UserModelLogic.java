/*
 * Provides the account calls for login and registration: sending a code, SMS registration, login
 * and logout. It also covers registering a device push token and a two-call third-party login.
 * Every method builds an ApiService from the client's builder at ApiConfig's base URL, calls one
 * endpoint with a map from RequestParams and composes ResponseTransformer. The class has no
 * fields, so it does not track login state; any token a reply carries must be kept by the caller.
 * Both third-party calls take the same token, secret and spOpenid, but nothing here checks they
 * match or enforces an order between them.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.LoginContract;
import com.nb350.nbyb.model.common.bean.UserSetDeviceTokenBean;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.SmsRegisterBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class UserModelLogic implements LoginContract.UserModel {

    // 获取验证码
    @Override
    public Observable<NbybHttpResponse<String>> getModelSendVCode(Context mContext, String phoneNum, String templateType) {
        // phoneNum and templateType are passed straight to RequestParams.sendVCode with no format
        // check.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .sendVCode(RequestParams.sendVCode(phoneNum, templateType))
                .compose(new ResponseTransformer<>());
    }

    // 用户注册
    @Override
    public Observable<NbybHttpResponse<SmsRegisterBean>> getModelSmsRegister(Context mContext,
                                        String userName,
                                        String userPwd,
                                        String userPhone,
                                        String smsCode,
                                        String unionId) {
        // All five fields are strings forwarded in order: userName, userPwd, userPhone, smsCode
        // and unionId. The SMS code is not checked here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .smsRegister(RequestParams.smsRegister(userName, userPwd, userPhone, smsCode, unionId))
                .compose(new ResponseTransformer<>());
    }

    // 用户登陆
    @Override
    public Observable<NbybHttpResponse<LoginBean>> getModelLogin(Context mContext, String loginType, String loginKey) {
        // loginType and loginKey are the only inputs; a successful reply carries a LoginBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .login(RequestParams.login(loginType, loginKey))
                .compose(new ResponseTransformer<>());
    }

    // 退出登录
    @Override
    public Observable<NbybHttpResponse<String>> getModelLogout(Context mContext) {
        // Same logout request as in the profile model; only a String comes back.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .logout(RequestParams.logout())
                .compose(new ResponseTransformer<>());
    }

    // 设置设备推送令牌
    @Override
    public Observable<NbybHttpResponse<UserSetDeviceTokenBean>> getModel_UserSetDeviceTokenBean(Context mContext, String deviceToken) {
        // deviceToken is forwarded unchanged; the reply is a UserSetDeviceTokenBean from the
        // common bean package.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .setDeviceToken(RequestParams.deviceToken(deviceToken))
                .compose(new ResponseTransformer<>());
    }

    // 第三方登录
    @Override
    public Observable<NbybHttpResponse<String>> getModel_TloginBean(Context mContext, String token, String secret, String spOpenid) {
        // Sends token, secret and spOpenid and gets back only a String, with no LoginBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .tlogin(RequestParams.tlogin(token, secret, spOpenid))
                .compose(new ResponseTransformer<>());
    }

    // 第三方登录回调
    @Override
    public Observable<NbybHttpResponse<LoginBean>> getModel_TloginCBPBean(Context mContext, String token, String secret, String spOpenid, String accDecode, String lastTime, String challg, String pwdDecode, String qq, String qqPwd, String username, String phone, String byqq) {
        // Repeats token, secret and spOpenid and adds nine more strings, all passed in declared
        // order to RequestParams.tloginCbp. Unlike the call above, it returns a LoginBean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .tloginCbp(RequestParams.tloginCbp(token, secret, spOpenid, accDecode, lastTime, challg, pwdDecode, qq, qqPwd, username, phone, byqq))
                .compose(new ResponseTransformer<>());
    }


}
