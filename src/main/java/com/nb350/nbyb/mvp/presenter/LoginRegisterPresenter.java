package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.contract.LoginRegisterContract;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Login and register by phone for LoginActivity and its pages. Each request answers one view
 * callback; a failure without an answer goes to showError.
 */
public class LoginRegisterPresenter extends BasePresenter<LoginRegisterContract.LoginRegisterView, LoginRegisterModel> {

    /**
     * 手机号状态 ("1" 登录, "2" 注册) -> showUpdateResult
     */
    public void checkPhone(final String phone) {
        request(model.checkPhone(context, phone), new ViewCallback<String>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<String> response) {
                view.showUpdateResult(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                checkPhone(phone);
            }
        });
    }

    /**
     * 发送短信验证码 -> showVerifyResult
     */
    public void sendSmsCode(final String phone, final String type) {
        request(model.sendSmsCode(context, phone, type), new ViewCallback<String>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<String> response) {
                view.showVerifyResult(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                sendSmsCode(phone, type);
            }
        });
    }

    /**
     * 登录: with the password, or with the SMS code when password is null -> showSmsLoginResult
     */
    public void login(final String phone, final String password, final String smsCode) {
        request(model.login(context, phone, password, smsCode), new ViewCallback<LoginBean>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<LoginBean> response) {
                view.showSmsLoginResult(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<LoginBean> response) {
                login(phone, password, smsCode);
            }
        });
    }

    /**
     * 短信注册 -> showRegisterResult
     */
    public void smsRegister(final String nick, final String phone, final String smsCode, final String password,
                            final String inviteCode) {
        request(model.smsRegister(context, nick, phone, smsCode, password, inviteCode), new ViewCallback<SmsRegisterBean>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<SmsRegisterBean> response) {
                view.showRegisterResult(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<SmsRegisterBean> response) {
                smsRegister(nick, phone, smsCode, password, inviteCode);
            }
        });
    }

    /**
     * 上传推送 device token -> showDeviceToken
     */
    public void setDeviceToken(final String deviceToken) {
        request(model.setDeviceToken(context, deviceToken), new ViewCallback<UserSetDeviceTokenBean>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<UserSetDeviceTokenBean> response) {
                view.showDeviceToken(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<UserSetDeviceTokenBean> response) {
                setDeviceToken(deviceToken);
            }
        });
    }

    /**
     * 新人活动 -> showNewAct
     */
    public void requestNewAct() {
        request(model.fetchNewAct(context), new ViewCallback<act_newAct>() {
            @Override
            void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<act_newAct> response) {
                view.showNewAct(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<act_newAct> response) {
                requestNewAct();
            }
        });
    }

    private <T> void request(Observable<NbybHttpResponse<T>> observable, ViewCallback<T> callback) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>()).subscribe(callback));
    }

    /**
     * Hands the answer to the view while one is attached.
     */
    private abstract class ViewCallback<T> extends HttpCallback<T> {

        abstract void deliver(LoginRegisterContract.LoginRegisterView view, NbybHttpResponse<T> response);

        @Override
        public void onResponse(NbybHttpResponse<T> response) {
            if (view != null) {
                deliver(view, response);
            }
        }

        @Override
        public void onError(ApiError error) {
            if (view != null) {
                view.showError(error);
            }
        }
    }
}
