/*
 * Loads the invitation result, the invited-user list, the user's current data, coin info and the
 * invitation ranking, and sends a receive request for an invitation gift. Every call goes through
 * request, which subscribes a Callback and registers the subscription with addSubscription. The
 * two list loaders also put their subscription into pending, so unsubscribeAll can cancel them
 * without touching the other calls. Callback supplies the shared onError that forwards to
 * showError, so each call only writes onResponse and onRetry.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.contract.InviteContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Invitation results, invited users, red packets and the invitation ranking. The list loaders take
 * page and page size.
 */
public class InvitePresenter extends InviteContract.Presenter {

    /**
     * List requests that unsubscribeAll cancels; the presenter stays usable afterwards.
     */
    private CompositeSubscription pending = new CompositeSubscription();

    @Override
    public void loadInviteResult() {
        request(model.getInviteResult(context), new Callback<InviteResultBean>() {
            @Override
            public void onResponse(NbybHttpResponse<InviteResultBean> response) {
                if (view != null) view.onInviteResult(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<InviteResultBean> response) {
                loadInviteResult();
            }
        });
    }

    @Override
    public void loadInviteList(final String pageNo, final String pageSize) {
        // Adding to pending lets unsubscribeAll cancel this page request while loadInviteResult,
        // receiveInvite and the other single calls keep running.
        pending.add(request(model.getInviteList(context, pageNo, pageSize), new Callback<InviteListBean>() {
            @Override
            public void onResponse(NbybHttpResponse<InviteListBean> response) {
                if (view != null) view.onInviteList(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<InviteListBean> response) {
                // A retry calls loadInviteList again, so the repeated request is added to
                // whichever pending set is current at that time.
                loadInviteList(pageNo, pageSize);
            }
        }));
    }

    @Override
    public void receiveInvite(final String giftid, final String benefittype, final String tagobj) {
        request(model.getInviteReceive(context, giftid, benefittype, tagobj), new Callback<InviteReceiveBean>() {
            @Override
            public void onResponse(NbybHttpResponse<InviteReceiveBean> response) {
                if (view != null) view.onInviteReceive(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<InviteReceiveBean> response) {
                receiveInvite(giftid, benefittype, tagobj);
            }
        });
    }

    @Override
    public void loadUserCurrent() {
        request(model.getUserCurr(context), new Callback<UserCurrBean>() {
            @Override
            public void onResponse(NbybHttpResponse<UserCurrBean> response) {
                if (view != null) view.onUserCurr(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<UserCurrBean> response) {
                loadUserCurrent();
            }
        });
    }

    @Override
    public void loadCoinInfo() {
        request(model.getCoinInfo(context), new Callback<UserCoinInfoBean>() {
            @Override
            public void onResponse(NbybHttpResponse<UserCoinInfoBean> response) {
                if (view != null) view.onCoinInfo(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<UserCoinInfoBean> response) {
                loadCoinInfo();
            }
        });
    }

    @Override
    public void loadInviteRanking(final String pageNo, final String pageSize) {
        pending.add(request(model.getInviteRanking(context, pageNo, pageSize), new Callback<InviteRankingBean>() {
            @Override
            public void onResponse(NbybHttpResponse<InviteRankingBean> response) {
                if (view != null) view.onInviteRanking(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<InviteRankingBean> response) {
                loadInviteRanking(pageNo, pageSize);
            }
        }));
    }

    /**
     * Cancels the list requests still running, e.g. before a list starts again from page 1.
     */
    @Override
    public void unsubscribeAll() {
        // An unsubscribed CompositeSubscription stays unsubscribed and cancels anything added to
        // it at once. A fresh one is therefore created so that later list requests stay alive.
        pending.unsubscribe();
        pending = new CompositeSubscription();
    }

    @Override
    public void detach() {
        // pending is cancelled but not replaced, so a list request started after detach is
        // unsubscribed as soon as it is added. The inherited detach runs after this.
        pending.unsubscribe();
        super.detach();
    }

    /**
     * Returns the subscription so the list loaders can also add it to pending; addSubscription
     * registers it in every case.
     */
    private <T> Subscription request(Observable<NbybHttpResponse<T>> observable, HttpCallback<T> callback) {
        Subscription subscription = observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>())
                .subscribe(callback);
        addSubscription(subscription);
        return subscription;
    }

    /**
     * As a non-static inner class, Callback lets onError read the enclosing presenter's view field
     * at the time of the error. The anonymous subclasses only add onResponse and onRetry.
     */
    private abstract class Callback<T> extends HttpCallback<T> {
        @Override
        public void onError(ApiError error) {
            if (view != null) view.showError(error);
        }
    }
}
