/*
 * Requests the user-centre data (current user, coins, sign-in status, signing in) and the follow
 * list with its follow and unfollow action, and hands each answer to the attached view. Every
 * method has the same shape: the model's Observable goes through SchedulerTransformer, is
 * subscribed with an HttpCallback and is registered through addSubscription. Answers are routed by
 * view kind through signView and attentionView, while errors go to any attached view through
 * reportError. A retry calls the same method again with the arguments it was first given.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.contract.AttentionContract2;
import com.nb350.nbyb.contract.SignContract;
import com.nb350.nbyb.mvp.model.UserModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Serves two kinds of screens: the user centre (SignContract.View2: profile, coins, sign-in) and
 * the follow list (AttentionContract2.View2). Each result goes only to a view of its kind.
 */
public class UserPresenter extends BasePresenter<BaseView, UserModel> {

    /**
     * Checked on each answer rather than once, so the view attached at that moment decides; a null
     * view or a view of the other kind gives null and the answer is dropped.
     */
    private SignContract.View2 signView() {
        return view instanceof SignContract.View2 ? (SignContract.View2) view : null;
    }

    private AttentionContract2.View2 attentionView() {
        return view instanceof AttentionContract2.View2 ? (AttentionContract2.View2) view : null;
    }

    /**
     * Errors are not filtered by view kind, unlike the answers.
     */
    private void reportError(ApiError error) {
        if (view != null) view.showError(error);
    }

    public void loadUserCurr() {
        addSubscription(model.requestUserCurr(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserCurrBean>>())
                .subscribe(new HttpCallback<UserCurrBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserCurrBean> response) {
                        // Nothing is delivered if the view is gone or is a follow-list view.
                        if (signView() != null) signView().onUserCurrLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCurrBean> response) {
                        // Retrying calls this method again, which adds a new subscription rather
                        // than reusing the old one.
                        loadUserCurr();
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }

    public void loadCoinInfo() {
        addSubscription(model.requestCoinInfo(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserCoinInfoBean>>())
                .subscribe(new HttpCallback<UserCoinInfoBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserCoinInfoBean> response) {
                        if (signView() != null) signView().onCoinInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCoinInfoBean> response) {
                        loadCoinInfo();
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }

    /**
     * Whether today's sign-in is done, delivered to onSignRewardLoaded.
     */
    public void loadSignStatus() {
        addSubscription(model.requestSignStatus(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserGetSignBean>>())
                .subscribe(new HttpCallback<UserGetSignBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserGetSignBean> response) {
                        // Only the status is fetched here; the sign-in itself is done by sign
                        // below.
                        if (signView() != null) signView().onSignRewardLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserGetSignBean> response) {
                        loadSignStatus();
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }

    /**
     * Signs in for today; the reward is delivered to onSignInfoLoaded.
     */
    public void sign() {
        addSubscription(model.requestSign(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserSignBean>>())
                .subscribe(new HttpCallback<UserSignBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserSignBean> response) {
                        if (signView() != null) signView().onSignInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserSignBean> response) {
                        sign();
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }

    /**
     * page and pageSize are final so that a retry can resend the same page.
     */
    public void requestAttentionList(final String page, final String pageSize) {
        addSubscription(model.requestAttentionList(context, page, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<attention_attentionList>>())
                .subscribe(new HttpCallback<attention_attentionList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<attention_attentionList> response) {
                        // Nothing is delivered if the view is gone or is a user-centre view.
                        if (attentionView() != null) attentionView().onAttentionList(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<attention_attentionList> response) {
                        requestAttentionList(page, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }

    /**
     * operator "1" follows, "3" unfollows.
     */
    public void operateAttention(final String teacherUid, final String operator) {
        // The result of following or unfollowing goes to onAttentionOperator; the follow list is
        // not reloaded here.
        addSubscription(model.requestAttentionOperator(context, teacherUid, operator)
                .compose(new SchedulerTransformer<NbybHttpResponse<attention_attentionOperator>>())
                .subscribe(new HttpCallback<attention_attentionOperator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<attention_attentionOperator> response) {
                        if (attentionView() != null) attentionView().onAttentionOperator(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<attention_attentionOperator> response) {
                        operateAttention(teacherUid, operator);
                    }

                    @Override
                    public void onError(ApiError error) {
                        reportError(error);
                    }
                }));
    }
}
