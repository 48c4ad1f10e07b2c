/*
 * Defines the app-settings and IM-server contract. Model returns each request as an rx Observable
 * of NbybHttpResponse. View2 receives the same response types through its on-callbacks. Presenter
 * is a BasePresenter typed over both.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.app_conf;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface AppConfContract {

    interface View2 extends BaseView {

        //软件应用设置
        void onAppConf(NbybHttpResponse<app_conf> response);

        // 加载Im服务器地址
        void onImServer(NbybHttpResponse<ImServerBean> response);

    }

    interface Model extends BaseModel {

        // 加载Im服务器地址
        Observable<NbybHttpResponse<ImServerBean>> getImServer(Context context, String roomid);

        // 软件应用设置
        Observable<NbybHttpResponse<app_conf>> getAppConf(Context context);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes only the room id. The Context that getImServer also needs must come from the
         * implementation.
         */
        public abstract void loadImServer(String roomid);

        //取消订阅
        public abstract void unsubscribeAll();

    }
}
