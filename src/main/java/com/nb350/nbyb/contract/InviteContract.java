/*
 * Defines the invite contract: invite results, the invited list, claiming an invite, the ranking,
 * and the user's current, profile and coin data. Model returns each request as an rx Observable of
 * NbybHttpResponse. View2 receives each type through its own callback. Presenter is a
 * BasePresenter over View2 and Model, exposing void methods and unsubscribeAll. Those methods take
 * the Model arguments minus Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface InviteContract {

    /**
     * Seven callbacks, one per Model getter, each taking that getter's NbybHttpResponse type.
     */
    interface View2 extends BaseView {

        // 邀请结果
        void onInviteResult(NbybHttpResponse<InviteResultBean> response);

        // 被邀
        void onInviteList(NbybHttpResponse<InviteListBean> response);

        // 领取邀请
        void onInviteReceive(NbybHttpResponse<InviteReceiveBean> response);

        // 用户当前数据
        void onUserCurr(NbybHttpResponse<UserCurrBean> response);

        // 用户信息
        void onUserInfo(NbybHttpResponse<UserInfoBean> response);

        // 排行榜
        void onInviteRanking(NbybHttpResponse<InviteRankingBean> response);

        // 用户币信息
        void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response);
    }

    /**
     * Only the ranking, invited list and receive calls take rtoken and uid. The result,
     * current-data, user-info and coin lookups need just a Context.
     */
    interface Model extends BaseModel {

        // 排行榜
        Observable<NbybHttpResponse<InviteRankingBean>> getInviteRanking(Context context,
                                                                         String rtoken,
                                                                         String uid);

        /**
         * Adds invited_uid after the rtoken and uid that the other keyed calls use.
         */
        Observable<NbybHttpResponse<InviteReceiveBean>> getInviteReceive(Context context,
                                                                         String rtoken,
                                                                         String uid,
                                                                         String invited_uid);

        // 被邀
        Observable<NbybHttpResponse<InviteListBean>> getInviteList(Context context,
                                                                   String rtoken,
                                                                   String uid);

        // 邀请结果
        Observable<NbybHttpResponse<InviteResultBean>> getInviteResult(Context context);

        // 用户当前数据
        Observable<NbybHttpResponse<UserCurrBean>> getUserCurr(Context context);

        // 用户信息
        Observable<NbybHttpResponse<UserInfoBean>> getUserInfo(Context context);

        // 用户币信息
        Observable<NbybHttpResponse<UserCoinInfoBean>> getCoinInfo(Context context);

    }

    /**
     * All methods return void. loadInviteResult and loadUserCurrent take no arguments, like their
     * Model counterparts, which need only a Context. receiveInvite keeps getInviteReceive's order
     * of rtoken, uid, invited_uid.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        // 邀请结果
        public abstract void loadInviteResult();

        // 被邀
        public abstract void loadInviteList(String rtoken, String uid);

        // 领取邀请
        public abstract void receiveInvite(String rtoken,
                                           String uid,
                                           String invited_uid);

        //请求用户动态
        public abstract void loadUserCurrent();

        /**
         * Takes no arguments, matching getCoinInfo, which needs only a Context.
         */
        public abstract void loadCoinInfo();

        // 排行榜
        public abstract void loadInviteRanking(String rtoken, String uid);

        //取消订阅
        public abstract void unsubscribeAll();
    }
}
