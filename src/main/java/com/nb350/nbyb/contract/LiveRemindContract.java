/*
 * The MVP contract for the live-remind settings. The model returns Rx Observables for the current
 * user, the followed teachers and the two switch updates. Both updates answer with a plain String
 * body. That is why the view takes them through separate callbacks: showEmpty for a teacher's
 * switch and showRemindSaved for the master switch. The presenter is typed over this view and this
 * model through BasePresenter.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.attention_attentionList;

import rx.Observable;

/**
 * 开播提醒: the user's master remind switch and one switch per followed teacher. Flags are "1"
 * (remind) and "2" (no remind).
 */
public interface LiveRemindContract {

    interface LiveRemindView extends BaseView {
        void showAttentionList(NbybHttpResponse<attention_attentionList> response);

        /**
         * Answer of one teacher's switch.
         */
        void showEmpty(NbybHttpResponse<String> response);

        /**
         * Answer of the master switch.
         */
        void showRemindSaved(NbybHttpResponse<String> response);

        /**
         * The current user, whose remindflag is the master switch.
         */
        void showUserRemind(NbybHttpResponse<UserCurrBean> response);
    }

    abstract class LiveRemindPresenter extends BasePresenter<LiveRemindView, LiveRemindModel> {
        public abstract void loadData();

        public abstract void loadAttentionList(String pageNo, String pageSize);

        /**
         * The parameters line up with fetchAttentionRemind in the same order: the flag first, then
         * the teacher whose switch changes.
         */
        public abstract void setUserRemind(String remindflag, String teacherUid);

        /**
         * Only the flag is passed, matching fetchUserRemind. The master switch has no teacher
         * argument.
         */
        public abstract void saveRemindSwitch(String remindflag);
    }

    interface LiveRemindModel extends BaseModel {
        Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context);

        /**
         * Paging values are strings, as loadAttentionList receives them.
         */
        Observable<NbybHttpResponse<attention_attentionList>> fetchAttentionList(Context context, String pageNo,
                                                                                 String pageSize);

        Observable<NbybHttpResponse<String>> fetchAttentionRemind(Context context, String remindflag,
                                                                  String teacherUid);

        /**
         * Despite its fetch prefix, this call carries the value to store, just as
         * fetchAttentionRemind does.
         */
        Observable<NbybHttpResponse<String>> fetchUserRemind(Context context, String remindflag);
    }
}
