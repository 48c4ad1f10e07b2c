/*
 * Pairs the live room's user-related view, presenter and model. The model can fetch the current
 * user as UserCurrBean and the ImServerBean for a room, and the view has a matching show method
 * for each payload.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 直播室-用户信息
 */

public interface LiveUserContract {

    interface LiveUserView extends BaseView {
        void showUserCurr(NbybHttpResponse<UserCurrBean> body);

        void showImServer(NbybHttpResponse<ImServerBean> body);
    }

    /**
     * Both methods are abstract, so a concrete presenter must implement loadImServer and
     * unsubscribeAll.
     */
    abstract class LiveUserPresenter extends BasePresenter<LiveUserView, LiveUserModel> {

        public abstract void loadImServer(String roomId);

        public abstract void unsubscribeAll();
    }

    /**
     * Every fetch takes a Context first and returns its response wrapped in an Observable.
     */
    interface LiveUserModel extends BaseModel {
        Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context);

        Observable<NbybHttpResponse<ImServerBean>> fetchImServer(Context context, String roomId);
    }
}
