/*
 * Declares the contract for user account and registration flows. Model has eight requests, each
 * returning an Observable of NbybHttpResponse<T>. View has eight callbacks, and View2 declares a
 * second set of eight. Presenter is bound to View, not View2, through BasePresenter. A class
 * implementing both views satisfies each shared callback with a single method, since Java merges
 * identical signatures.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MediatypeChildBean;
import com.nb350.nbyb.bean.user.RegistTeacherFirstBean;
import com.nb350.nbyb.bean.user.UserInfoBean;

import java.util.List;

public interface UserContract {
    interface Model extends BaseModel {
        /**
         * Takes type and phone after Context.
         */
        rx.Observable<NbybHttpResponse<String>> requestSmsCode(Context context, String type, String phone);

        /**
         * Takes ten Strings after Context, in the order type, phone, password, name, gender,
         * birthday, area, school, grade and invitationCode. Because all of them are String, a
         * misordered call still compiles.
         */
        rx.Observable<NbybHttpResponse<String>> requestRegister(Context context,
                                                              String type, String phone, String password, String name,
                                                              String gender,
                                                              String birthday, String area, String school, String grade,
                                                              String invitationCode);

        /**
         * Has the same shape as ProfileContract's requestUpdateTags: a tag list plus one String.
         */
        rx.Observable<NbybHttpResponse<List<String>>> requestUpdateTags(Context context,
                                                                      List<String> tags, String token);

        rx.Observable<NbybHttpResponse<UserInfoBean>> requestUserInfo(Context context);

        rx.Observable<NbybHttpResponse<List<String>>> requestTagList(Context context, String token,
                                                                   String str);

        rx.Observable<NbybHttpResponse<RegistTeacherFirstBean>> requestTeacherRegistration(
                Context context, String token, String str);

        /**
         * Takes only a Context.
         */
        rx.Observable<NbybHttpResponse<String>> requestSignOut(Context context);

        rx.Observable<NbybHttpResponse<List<MediatypeChildBean>>> requestMediaTypes(
                Context context, String token, String school);
    }

    interface View extends BaseView {
        void onSmsCodeSent(NbybHttpResponse<String> response);

        void onVerifyCodeChecked(NbybHttpResponse<String> response);

        void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response);

        void onTagListLoaded(NbybHttpResponse<List<String>> response);

        void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response);

        void onTagsUpdated(NbybHttpResponse<List<String>> response);

        void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response);

        void onSignedOut(NbybHttpResponse<String> response);
    }

    /**
     * Teacher registration (module.tRegister). Each request of RegisterPresenter answers one
     * callback: loadUserInfo onUserInfoLoaded, sendSmsCode onSmsCodeSent, checkSmsCode
     * onTeacherRegistered, uploadImage onTagsUpdated, uploadImages onTagListLoaded, submitRegister
     * onRegisterSubmitted and getRegisterStatus onRegisterStatusLoaded.
     */
    interface View2 extends BaseView {
        /**
         * View2 shares six callbacks with View. It adds onRegisterStatusLoaded and
         * onRegisterSubmitted, and it has no onVerifyCodeChecked or onSignedOut.
         */
        void onRegisterStatusLoaded(NbybHttpResponse<String> response);

        void onRegisterSubmitted(NbybHttpResponse<String> response);

        void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response);

        void onTagListLoaded(NbybHttpResponse<List<String>> response);

        void onMediaTypesLoaded(NbybHttpResponse<List<MediatypeChildBean>> response);

        void onTagsUpdated(NbybHttpResponse<List<String>> response);

        void onTeacherRegistered(NbybHttpResponse<RegistTeacherFirstBean> response);

        void onSmsCodeSent(NbybHttpResponse<String> response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void login(final String type, final String str);

        /**
         * Takes ten Strings, the same count as requestRegister after Context. Each is final for
         * use inside an inner class or lambda, and the order must match the one the implementation
         * passes on.
         */
        public abstract void register(final String data1, final String data2, final String data3,
                                      final String data4, final String data5, final String data6, final String data7, final String data8, final String data9, final String data10);

        public abstract void updateTags(final List<String> data1, final String data2);

        /**
         * Takes two Strings, as requestSmsCode does after Context.
         */
        public abstract void verifyCode(final String data1, final String data2);

        public abstract void resetPassword(final String data1, final String data2);

        public abstract void bindPhone(String data1, String data2);

        public abstract void unsubscribeAll();

        /**
         * Takes no argument. Among View's callbacks, only onTeacherRegistered's type matches
         * requestTeacherRegistration.
         */
        public abstract void loadTeacherInfo();
    }
}
