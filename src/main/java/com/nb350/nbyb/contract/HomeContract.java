/*
 * Declares the model, view and presenter roles for a screen fed by three requests: a media-type
 * list, a biz list and a biz page. Each request returns an Observable of NbybHttpResponse<T>, and
 * it is answered by a View callback that takes the same wrapper type. Every Presenter method takes
 * exactly as many Strings as its model request takes after Context. All the arguments are String,
 * so the compiler cannot catch a swapped order.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

public interface HomeContract {
    interface Model extends BaseModel {
        rx.Observable<NbybHttpResponse<pstbiz_pagelist>> requestBizPage(Context context,
                                                                      String str, String data1, String data2, String data3, String data4, String data5, String data6, String data7);

        rx.Observable<NbybHttpResponse<List<pstbiz_list>>> requestBizList(Context context,
                                                                        String str, String data1, String data2, String data3, String data4, String data5);

        rx.Observable<NbybHttpResponse<mediatype_mediaTypeList>> requestMediaTypeList(
                Context context, String str, String page, String size, String school, String token);
    }

    interface View extends BaseView {
        void onMediaTypeListLoaded(NbybHttpResponse<mediatype_mediaTypeList> response);

        /**
         * This is the only callback here with an argument beside the response. The String the
         * presenter passes in is handed to the view together with the wrapper.
         */
        void onBizListLoaded(NbybHttpResponse<List<pstbiz_list>> response, String data1);

        void onBizPageLoaded(NbybHttpResponse<pstbiz_pagelist> response);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void loadMediaTypeList(String data1, String data2, String data3, String data4, String data5);

        /**
         * Takes six positional Strings, the same count requestBizList takes after its Context.
         * Callers must keep to the order in which the implementation reads them.
         */
        public abstract void loadBizList(String data1, String data2, String data3, String data4, String page, String size);

        /**
         * Takes eight Strings, matching the eight that requestBizPage takes after Context.
         */
        public abstract void loadBizPage(String data1, String data2, String data3, String data4, String data5, String data6, String data7, String data8);
    }
}
