package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the login screens: phone status, SMS code, login by password or code, SMS register,
 * QQ/WeChat login, push token upload and the new-user activity. Callers add the schedulers.
 */
public class LoginRegisterModel implements BaseModel {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * data is "1" when the phone is registered (log in), "2" when not (register).
     */
    public Observable<NbybHttpResponse<String>> checkPhone(Context context, String phone) {
        return api(context).fetchPlainText(ApiParams.checkPhoneParams(phone));
    }

    /**
     * type: "login", "register", "thirdbind", "backpwd".
     */
    public Observable<NbybHttpResponse<String>> sendSmsCode(Context context, String phone, String type) {
        return api(context).postPlainText(ApiParams.smsCodeParams(phone, type));
    }

    /**
     * Logs in with the password, or with the SMS code when password is null.
     */
    public Observable<NbybHttpResponse<LoginBean>> login(Context context, String phone, String password, String smsCode) {
        return api(context).postLogin(ApiParams.loginParams(phone, password, smsCode));
    }

    public Observable<NbybHttpResponse<SmsRegisterBean>> smsRegister(Context context, String nick, String phone,
                                                                     String smsCode, String password, String inviteCode) {
        return api(context).postRegistSmsVcode(ApiParams.smsRegisterParams(nick, phone, smsCode, password, inviteCode));
    }

    public Observable<NbybHttpResponse<LoginBean>> thirdLogin(Context context, String platform, String openid,
                                                              String unionid, String nick, String avatar,
                                                              String sex, String sign) {
        return api(context).postLoginAlt(ApiParams.thirdLoginParams(platform, openid, unionid, nick, avatar, sex, sign));
    }

    public Observable<NbybHttpResponse<UserSetDeviceTokenBean>> setDeviceToken(Context context, String deviceToken) {
        return api(context).fetchSetDeviceToken(ApiParams.deviceTokenParams(deviceToken));
    }

    public Observable<NbybHttpResponse<act_newAct>> fetchNewAct(Context context) {
        return api(context).fetchNewAct(ApiParams.newActParams());
    }
}
