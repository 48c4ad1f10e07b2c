/*
 * Declares the login password screen's view, presenter and model, tied together through
 * BasePresenter's type parameters. The model offers four requests, each returning an rx
 * Observable: a password check, the user's info, a first-step verification by user, mobile and
 * code, and the final change that adds the new pwd. The view has one show method per payload type.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.PwdOperatorFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 登入密码
 */

public interface PwdContract {

    interface PwdView extends BaseView {
        void showPasswordResult(NbybHttpResponse<String> body);

        void showUserInfo(NbybHttpResponse<UserInfoBean> body);

        void showPwdFirstStep(NbybHttpResponse<PwdOperatorFirstBean> body);

        void showChangeResult(NbybHttpResponse<String> body);
    }

    abstract class PwdPresenter extends BasePresenter<PwdView, PwdModel> {

        public abstract void checkPassword(String userId, String pwd);

        public abstract void loadPwdFirstStep(String user_id, String mobile, String verify_code);

        /**
         * Carries the same user, mobile and verify_code fields as loadPwdFirstStep plus the new
         * pwd, in the order changePasswordRequest uses after its Context.
         */
        public abstract void changePassword(String userId, String mobile, String verify_code, String pwd);

        public abstract void unsubscribeAll();
    }

    interface PwdModel extends BaseModel {
        Observable<NbybHttpResponse<String>> verifyPassword(Context context, String userId, String pwd);

        Observable<NbybHttpResponse<UserInfoBean>> fetchUserInfo(Context context);

        Observable<NbybHttpResponse<PwdOperatorFirstBean>> fetchPwdFirstStep(Context context, String user_id, String mobile, String verify_code);

        Observable<NbybHttpResponse<String>> changePasswordRequest(Context context, String userId, String mobile, String verify_code, String pwd);
    }
}
