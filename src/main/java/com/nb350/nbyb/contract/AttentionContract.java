/*
 * Groups the follow feature into three roles: the view receives server replies, the presenter
 * takes user actions, and the model issues the requests. BasePresenter is typed on both the view
 * and the model, which ties the three together. Model calls return rx Observables of
 * NbybHttpResponse. Each payload type matches the argument of a view callback; for example,
 * fetchAttentionList and showAttentionList both use attention_attentionList.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 关注相关
 */

public interface AttentionContract {

    interface AttentionView extends BaseView {

        void showUserCurr(NbybHttpResponse<UserCurrBean> body);

        void showAddResult(NbybHttpResponse<String> body);

        void showDeleteResult(NbybHttpResponse<String> body);

        void showAttentionList(NbybHttpResponse<attention_attentionList> body);
    }

    /**
     * Presenter actions return void, so a result reaches the screen only through side effects such
     * as the view's show methods.
     */
    abstract class AttentionPresenter extends BasePresenter<AttentionView, AttentionModel> {

        public abstract void addAttention(String userId, String targetId);

        public abstract void cancelAttention(String attentionId);

        public abstract void loadAttentionList(String userId, String roomId);

        public abstract void unsubscribeAll();
    }

    interface AttentionModel extends BaseModel {
        Observable<NbybHttpResponse<attention_attentionList>> fetchAttentionList(Context context, String userId, String roomId);

        Observable<NbybHttpResponse<String>> postAttention(Context context, String userId, String targetId);

        Observable<NbybHttpResponse<String>> deleteAttention(Context context, String targetId);

        Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context);
    }

}
