/*
 * Declares the phone number change flow as a view, a presenter and a model, bound together through
 * BasePresenter's type parameters. Model requests take a Context first and return rx Observables.
 * The view's four show methods accept the same NbybHttpResponse payloads those requests emit:
 * UserInfoBean, ChangePhoneFirstBean or String.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.ChangePhoneFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 更换手机
 *
 */

public interface ChangePhoneContract {

    /**
     * Declares only callbacks that take a finished NbybHttpResponse, so the view side depends on
     * reply types, not on request parameters.
     */
    interface ChangePhoneView extends BaseView {
        void showUserInfo(NbybHttpResponse<UserInfoBean> body);

        void showFirstStepResult(NbybHttpResponse<ChangePhoneFirstBean> body);

        void showPhoneChanged(NbybHttpResponse<String> body);

        void showCheckResult(NbybHttpResponse<String> body);
    }

    abstract class ChangePhonePresenter extends BasePresenter<ChangePhoneView, ChangePhoneModel> {

        public abstract void verifyFirstStep(String mobile, String pwd, String verify_code);

        public abstract void checkPhone(String userId, String phoneNumber);

        public abstract void changePhone(String userId, String verifyCodeOld);

        /**
         * Abstract like the other actions, so every concrete ChangePhonePresenter must implement
         * it too.
         */
        public abstract void unsubscribeAll();
    }

    interface ChangePhoneModel extends BaseModel {

        Observable<NbybHttpResponse<UserInfoBean>> fetchUserInfo(Context context);

        Observable<NbybHttpResponse<ChangePhoneFirstBean>> verifyFirstStepRequest(Context context, String mobile, String verify_code_old);

        Observable<NbybHttpResponse<String>> checkPhoneRequest(Context context, String userId, String phoneNumber);

        Observable<NbybHttpResponse<String>> changePhoneRequest(Context context, String userId, String phoneNumber, String verifyCode);
    }

}
