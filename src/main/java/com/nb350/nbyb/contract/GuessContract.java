/*
 * Defines the guessing contract: the join list, options, the user's current data and the user's
 * own list. Model returns each as an rx Observable of NbybHttpResponse, and View2 has one callback
 * per response type. Presenter is a BasePresenter over View2 and Model. Its void methods take
 * request arguments without a Context, and unsubscribeAll has no Model counterpart.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.GuessJoinListBean;
import com.nb350.nbyb.bean.user.GuessOptionsBean;
import com.nb350.nbyb.bean.user.GuessOwnListBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface GuessContract {

    interface View2 extends BaseView {

        // 竞猜参与列表
        void onGuessJoinList(NbybHttpResponse<GuessJoinListBean> response);

        // 竞猜选项
        void onGuessOptions(NbybHttpResponse<GuessOptionsBean> response);

        // 用户当前动态
        void onUserCurr(NbybHttpResponse<UserCurrBean> response);

        // 竞猜自己的投票
        void onGuessOwnList(NbybHttpResponse<GuessOwnListBean> response);
    }

    interface Model extends BaseModel {

        /**
         * Keyed by rtoken and uid and narrowed by the type and vsubtype strings.
         */
        Observable<NbybHttpResponse<GuessJoinListBean>> getGuessJoinList(Context context,
                                                                         String rtoken,
                                                                         String uid,
                                                                         String type,
                                                                         String vsubtype);

        /**
         * Needs only the type string besides the Context.
         */
        Observable<NbybHttpResponse<GuessOptionsBean>> getGuessOptions(Context context, String type);

        /**
         * Needs only a Context, unlike the other three Model methods, which all take at least a
         * type.
         */
        Observable<NbybHttpResponse<UserCurrBean>> getUserCurr(Context context);

        Observable<NbybHttpResponse<GuessOwnListBean>> getGuessOwnList(Context context,
                                                                       String rtoken,
                                                                       String uid,
                                                                       String type,
                                                                       String amount);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Takes the same type string that getGuessOptions needs.
         */
        public abstract void loadGuessOptions(String type);

        /**
         * Its four strings line up, in order, with getGuessOwnList's rtoken, uid, type and amount.
         */
        public abstract void joinGuess(String rtoken,
                                       String uid,
                                       String type,
                                       String amount);

        /**
         * Its four strings line up, in order, with getGuessJoinList's rtoken, uid, type and
         * vsubtype.
         */
        public abstract void loadOwnGuess(String rtoken,
                                          String uid,
                                          String type,
                                          String vsubtype);

        //取消订阅
        public abstract void unsubscribeAll();

    }
}
