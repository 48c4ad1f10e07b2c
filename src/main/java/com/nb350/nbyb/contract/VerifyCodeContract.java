/*
 * Defines sending and checking a phone verification code. Model returns each step as an rx
 * Observable of NbybHttpResponse with String data. View2 receives both results. Presenter is a
 * BasePresenter over both, with void send and check methods.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface VerifyCodeContract {

    /**
     * Both callbacks get a response whose data is a plain String.
     */
    interface View2 extends BaseView {

        void onVerifyCodeSent(NbybHttpResponse<String> response);

        void onVerifyCodeChecked(NbybHttpResponse<String> response);
    }

    interface Model extends BaseModel {

        Observable<NbybHttpResponse<String>> getVerifyCode(Context context,
                                                           String phone,
                                                           String type);

        /**
         * Takes the phone and pass along with type and opid, all as Strings.
         */
        Observable<NbybHttpResponse<String>> checkVerifyCodeRemote(Context context,
                                                                   String phone,
                                                                   String pass,
                                                                   String type,
                                                                   String opid);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * reason sits where getVerifyCode has its type argument.
         */
        public abstract void sendVerifyCode(String phone, String reason);

        /**
         * Same four Strings as checkVerifyCodeRemote, in the same order.
         */
        public abstract void checkVerifyCode(String phone,
                                             String pass,
                                             String type,
                                             String opid);

    }
}
