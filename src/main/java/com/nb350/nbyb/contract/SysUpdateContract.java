/*
 * Pairs a system update check with a message read flag. The model fetches SysUpdateBean with only
 * a Context and MsgReadFlagBean for a user_id, and the view has a show method for each.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 更新
 */

public interface SysUpdateContract {

    interface SysUpdateView extends BaseView {
        void showSysUpdate(NbybHttpResponse<SysUpdateBean> body);

        void showMsgReadFlag(NbybHttpResponse<MsgReadFlagBean> body);
    }

    abstract class SysUpdatePresenter extends BasePresenter<SysUpdateView, SysUpdateModel> {

        /**
         * Takes the user_id that fetchMsgReadFlag needs after its Context.
         */
        public abstract void loadMsgReadFlag(String user_id);

        public abstract void unsubscribeAll();
    }

    interface SysUpdateModel extends BaseModel {
        Observable<NbybHttpResponse<MsgReadFlagBean>> fetchMsgReadFlag(Context context, String user_id);

        Observable<NbybHttpResponse<SysUpdateBean>> fetchSysUpdate(Context context);
    }
}
