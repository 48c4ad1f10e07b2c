/*
 * Declares the account flows as a view, presenter and model: login, SMS registration, verification
 * codes, password and nickname changes, feedback, device token and logout. Presenter actions take
 * plain strings and return nothing. Model requests take a Context first and return rx Observables
 * of NbybHttpResponse, which the view receives through its show methods.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 *登入
 *
 */

public interface LoginRegisterContract {

    interface LoginRegisterView extends BaseView {
        void showVerifyResult(NbybHttpResponse<String> body);

        void showRegisterResult(NbybHttpResponse<SmsRegisterBean> body);

        void showUpdateResult(NbybHttpResponse<String> body);

        void showNewAct(NbybHttpResponse<act_newAct> body);

        /**
         *短信登入
         */
        void showSmsLoginResult(NbybHttpResponse<LoginBean> callback);
        /**
         *密码登入
         */
        void showLoginResult(NbybHttpResponse<LoginBean> callback);

        /**
         * Has an empty default body, so a view that does not override it ignores the password
         * result without error.
         */
        default void showPasswordResult(NbybHttpResponse<String> body) {
        }

        /**
         * Also empty by default, so a nickname update result is dropped unless the implementing
         * view overrides this.
         */
        default void showUpdateNicknameResult(NbybHttpResponse<String> body) {
        }

        void showFeedbackResult(NbybHttpResponse<String> body);

        void showDeviceToken(NbybHttpResponse<UserSetDeviceTokenBean> body);

        void showLogoutResult(NbybHttpResponse<String> body);

    }

    abstract class LoginRegisterPresenter extends BasePresenter<LoginRegisterView, LoginRegisterModel> {

        public abstract void verifyCode(String mobile);

        /**
         * Takes five strings: mobile, password, openId, advInfo and code. The model's
         * registerRequest takes five strings after its Context, named mobile, pwd, openid, from
         * and verifyCode.
         */
        public abstract void registerBySms(String mobile, String password, String openId, String advInfo, String code);

        public abstract void changeNickname(String url, String body);

        public abstract void loadNewAct();

        /**
         *手机短信登入
         */
        public abstract void loginBySms(String phoneNumber,String verifyCode,String pushToken);

        /**
         *密码登入
         */
        public abstract void login(String user_id, String password, String pushToken, String app_id_version, String os_version, String mach, String auth, String dev_token, String cref_id, String adv_info, String wx, String qq);

        public abstract void resetPassword(String url, String password);

        public abstract void submitFeedback(String url, String body,String mobile);

        /**
         * Takes only the token string. The model's requestDeviceToken adds the Context and yields
         * a UserSetDeviceTokenBean, the type showDeviceToken accepts.
         */
        public abstract void setDeviceToken(String deviceToken);

        public abstract void unsubscribeAll();
    }

    interface LoginRegisterModel extends BaseModel {
        /**
         * Takes only the mobile and yields a plain String payload, which is the type
         * showVerifyResult accepts.
         */
        Observable<NbybHttpResponse<String>> sendVerifyCode(Context context, String mobile);

        Observable<NbybHttpResponse<SmsRegisterBean>> registerRequest(Context context, String mobile,String pwd,String openid,String from,String verifyCode);

        /**
         * A field update that takes a userId, a field name and its value, and returns a String
         * payload.
         */
        Observable<NbybHttpResponse<String>> updateInfo(Context context, String userId, String field, String val);

        Observable<NbybHttpResponse<act_newAct>> fetchNewAct(Context context);

        /**
         *密码登入
         */
        Observable<NbybHttpResponse<LoginBean>> loginByPassword(Context context, String user_id, String password, String pushToken, String app_id_version, String os_version, String mach, String auth, String dev_token, String cref_id, String adv_info, String wx, String qq);

        /**
         *短信登入
         */
        Observable<NbybHttpResponse<LoginBean>> loginBySmsRequest(Context context, String phoneNumber,String verifyCode,String pushToken);

        /**
         * Takes nothing but the Context and yields a String payload of the type showLogoutResult
         * accepts.
         */
        Observable<NbybHttpResponse<String>> logoutRequest(Context context);

        Observable<NbybHttpResponse<String>> changePassword(Context context, String userId, String password);

        Observable<NbybHttpResponse<String>> submitFeedbackRequest(Context context, String body,String mobile);

        Observable<NbybHttpResponse<UserSetDeviceTokenBean>> requestDeviceToken(Context context, String deviceToken);

    }

}
