package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.LoginRegisterContract;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;

/**
 * Login and register by phone for LoginActivity and its pages. Each request answers one view
 * callback; a failure without an answer goes to showError.
 */
public class LoginRegisterPresenter extends BasePresenter<LoginRegisterContract.LoginRegisterView, LoginRegisterModel> {

    /**
     * 手机号状态 ("1" 登录, "2" 注册) -> showUpdateResult
     */
    public void checkPhone(final String phone) {
        execute(model.checkPhone(context, phone), (v, r) -> v.showUpdateResult(r));
    }

    /**
     * 发送短信验证码 -> showVerifyResult
     */
    public void sendSmsCode(final String phone, final String type) {
        execute(model.sendSmsCode(context, phone, type), (v, r) -> v.showVerifyResult(r));
    }

    /**
     * 登录: with the password, or with the SMS code when password is null -> showSmsLoginResult
     */
    public void login(final String phone, final String password, final String smsCode) {
        execute(model.login(context, phone, password, smsCode), (v, r) -> v.showSmsLoginResult(r));
    }

    /**
     * 短信注册 -> showRegisterResult
     */
    public void smsRegister(final String nick, final String phone, final String smsCode, final String password,
                            final String inviteCode) {
        execute(model.smsRegister(context, nick, phone, smsCode, password, inviteCode),
                (v, r) -> v.showRegisterResult(r));
    }

    /**
     * 上传推送 device token -> showDeviceToken
     */
    public void setDeviceToken(final String deviceToken) {
        execute(model.setDeviceToken(context, deviceToken), (v, r) -> v.showDeviceToken(r));
    }

    /**
     * 新人活动 -> showNewAct
     */
    public void requestNewAct() {
        execute(model.fetchNewAct(context), (v, r) -> v.showNewAct(r));
    }
}
