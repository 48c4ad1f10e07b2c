/*
 * Declares the contract for a room screen with three requests: room info, coin info and a biz
 * page. Each returns an Observable of NbybHttpResponse<T>, and each is answered by the View2
 * callback taking the same wrapper type. Presenter is bound to View2 and Model and adds
 * unsubscribeAll, which takes no arguments.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;

public interface RoomContract2 {
    interface Model extends BaseModel {
        rx.Observable<NbybHttpResponse<pstbiz_pagelist>> requestBizPage(Context context,
                                                                      String str, String token, String type, String size, String page, String keyword, String data1);

        rx.Observable<NbybHttpResponse<room_roomInfo>> requestRoomInfo(Context context, String str);

        rx.Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context);
    }

    interface View2 extends BaseView {
        void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response);

        void onBizPageLoaded(NbybHttpResponse<pstbiz_pagelist> response);

        void onRoomInfoLoaded(NbybHttpResponse<room_roomInfo> response);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadRoomInfo(String data1);

        /**
         * Takes seven positional Strings, the same count as requestBizPage after its Context. The
         * compiler cannot detect a reordering.
         */
        public abstract void loadBizPage(String data1, String data2, String data3, String data4, String data5, String data6, String data7);

        public abstract void unsubscribeAll();
    }
}
