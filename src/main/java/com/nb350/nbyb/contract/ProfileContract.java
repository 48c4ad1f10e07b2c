/*
 * Declares the contract for a profile screen. Model has six requests, each returning an Observable
 * of NbybHttpResponse<T>, and View2 has six callbacks taking those wrapper types. Presenter is
 * bound to View2 and Model but declares load or update methods for only some requests, plus
 * unsubscribeAll. Because its methods take no Context, an implementation must provide one when it
 * calls the model.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.bean.user.dict_child;

import java.util.List;

public interface ProfileContract {
    interface Model extends BaseModel {
        rx.Observable<NbybHttpResponse<String>> requestStringValue(Context context);

        rx.Observable<NbybHttpResponse<UserInfoBean>> requestUserInfo(Context context);

        /**
         * Returns List<String>, the same type as requestStringList. Its result is delivered
         * through onTagsUpdated rather than onStringListLoaded, so the two must not be mixed up.
         */
        rx.Observable<NbybHttpResponse<List<String>>> requestUpdateTags(Context context,
                                                                      List<String> tags, String str);

        /**
         * field goes into the request and comes back out in onProfileUpdated, the only callback
         * here with a second argument. That second argument lets one view handler tell which field
         * a response belongs to.
         */
        rx.Observable<NbybHttpResponse<String>> requestProfileUpdate(Context context,
                                                                   String str, String field);

        rx.Observable<NbybHttpResponse<List<String>>> requestStringList(Context context,
                                                                      String str, String str1);

        rx.Observable<NbybHttpResponse<List<dict_child>>> requestDictChildren(Context context, String phone_token);
    }

    interface View2 extends BaseView {
        void onStringValueLoaded(NbybHttpResponse<String> response);

        void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response);

        void onStringListLoaded(NbybHttpResponse<List<String>> response);

        void onProfileUpdated(NbybHttpResponse<String> response, String field);

        void onDictChildrenLoaded(NbybHttpResponse<List<dict_child>> response);

        void onTagsUpdated(NbybHttpResponse<List<String>> response);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void updateTags(final List<String> data1, final String data2);

        public abstract void loadDictChildren(String phone_token);

        /**
         * Takes two Strings, the same count requestProfileUpdate takes after Context. The order
         * must match the implementation.
         */
        public abstract void updateProfileField(final String data1, final String data2);

        public abstract void loadStringList(String str, String str1);

        public abstract void unsubscribeAll();

        /**
         * Takes no argument, pairing with requestStringValue, which needs only a Context.
         */
        public abstract void loadStringValue();
    }
}
