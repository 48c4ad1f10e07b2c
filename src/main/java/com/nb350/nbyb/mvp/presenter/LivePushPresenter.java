/*
 * Fetches the current user and a room's IM server, and passes each answer or error to the view.
 * Both requests go through track. It records each subscription in a local CompositeSubscription
 * and also registers it with addSubscription. This lets unsubscribeAll cancel the requests in
 * flight while the view stays attached. A request made after unsubscribeAll still runs, because
 * track swaps in a fresh composite first.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.contract.LiveUserContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the current user and then the IM server of the teacher's room for LivePushActivity.
 */
public class LivePushPresenter extends LiveUserContract.LiveUserPresenter {

    // The running requests, so unsubscribeAll can cancel them without detaching the view.
    private CompositeSubscription requests = new CompositeSubscription();

    private void track(Subscription subscription) {
        // An unsubscribed CompositeSubscription unsubscribes anything added to it at once. Without
        // this swap, every request made after unsubscribeAll would be cancelled the moment it
        // started.
        if (requests.isUnsubscribed()) {
            requests = new CompositeSubscription();
        }
        requests.add(subscription);
        // Also registered with addSubscription, so the request is held both here and in the base
        // presenter.
        addSubscription(subscription);
    }

    /**
     * 当前用户，answered in showUserCurr.
     */
    public void getUserCurr() {
        track(model.fetchUserCurr(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserCurrBean>>())
                .subscribe(new HttpCallback<UserCurrBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserCurrBean> response) {
                        if (view != null) view.showUserCurr(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCurrBean> response) {
                        // Re-issues the whole request, and the new subscription is tracked again,
                        // so a retry stays cancellable by unsubscribeAll.
                        getUserCurr();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * IM server of the room roomId, answered in showImServer.
     */
    public void getImServer(String roomId) {
        // Only delegates: both names run the same request with the same roomId.
        loadImServer(roomId);
    }

    @Override
    public void loadImServer(final String roomId) {
        track(model.fetchImServer(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<ImServerBean>>())
                .subscribe(new HttpCallback<ImServerBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<ImServerBean> response) {
                        if (view != null) view.showImServer(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<ImServerBean> response) {
                        loadImServer(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void unsubscribeAll() {
        // Cancels only the requests tracked so far. The composite cannot be reused afterwards,
        // which is why track replaces it on the next call.
        requests.unsubscribe();
    }
}
