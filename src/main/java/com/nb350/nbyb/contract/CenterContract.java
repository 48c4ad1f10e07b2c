/*
 * Declares the three roles of a model-view-presenter screen that is fed by four requests. Each
 * Model request returns an RxJava Observable of NbybHttpResponse<T>, and View has one callback
 * that takes the same NbybHttpResponse<T>, so the type argument pairs a request with its callback.
 * The view receives the whole wrapper rather than the bare body. Presenter is bound to these View
 * and Model types through BasePresenter. Its load methods take no Context, so an implementation
 * must supply one itself when it calls the model.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

public interface CenterContract {
    interface Model extends BaseModel {
        rx.Observable<NbybHttpResponse<center_cmtyList>> requestCommunities(Context context,
                                                                          String page, String size, String token);

        rx.Observable<NbybHttpResponse<center_userInfo>> requestUserInfo(Context context, String token);

        rx.Observable<NbybHttpResponse<center_attenList>> requestAttentions(Context context,
                                                                          String page, String size, String token);

        /**
         * Unlike the other paged requests here, this takes str, page and token but no size
         * argument.
         */
        rx.Observable<NbybHttpResponse<cbo_centerDynList>> requestDynamics(Context context, String str, String page, String token);
    }

    interface View extends BaseView {
        void onCommunitiesLoaded(NbybHttpResponse<center_cmtyList> response);

        void onUserInfoLoaded(NbybHttpResponse<center_userInfo> response);

        void onAttentionsLoaded(NbybHttpResponse<center_attenList> response);

        void onDynamicsLoaded(NbybHttpResponse<cbo_centerDynList> response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadUserInfo(final String data1);

        public abstract void loadDynamics(final String data1, String data2, String data3);

        public abstract void loadCommunities(final String data1, final String data2, final String data3);

        public abstract void loadAttentions(final String data1, String data2, String data3);
    }
}
