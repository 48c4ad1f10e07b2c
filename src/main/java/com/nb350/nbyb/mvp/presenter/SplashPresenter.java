/*
 * Fetches the app config and an IM server address for the start screen, reporting them to
 * onAppConf or onImServer and errors to showError. These subscriptions are not passed to
 * addSubscription. They go into the presenter's own requests composite through track, so
 * unsubscribeAll and detach are what cancel them. detach cancels them first and then calls the
 * base detach.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.common.app_conf;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.contract.AppConfContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the app config and the IM server address for the start screen.
 */
public class SplashPresenter extends AppConfContract.Presenter {

    /**
     * Holds each request started here. clear() unsubscribes them but leaves the composite open for
     * later requests.
     */
    private CompositeSubscription requests = new CompositeSubscription();

    /**
     * 软件应用设置
     */
    public void requestAppConf() {
        Subscription subscription = model.getAppConf(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<app_conf>>())
                .subscribe(new HttpCallback<app_conf>() {
                    @Override
                    public void onResponse(NbybHttpResponse<app_conf> response) {
                        if (view != null) view.onAppConf(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<app_conf> response) {
                        // The retry goes through requestAppConf again, so its new subscription is
                        // tracked as well.
                        requestAppConf();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                });
        track(subscription);
    }

    @Override
    public void loadImServer(final String roomid) {
        Subscription subscription = model.getImServer(context, roomid)
                .compose(new SchedulerTransformer<NbybHttpResponse<ImServerBean>>())
                .subscribe(new HttpCallback<ImServerBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<ImServerBean> response) {
                        if (view != null) view.onImServer(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<ImServerBean> response) {
                        loadImServer(roomid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                });
        track(subscription);
    }

    @Override
    public void unsubscribeAll() {
        // This uses clear rather than unsubscribe, so requests started after this call can still
        // be added and run.
        requests.clear();
    }

    @Override
    public void detach() {
        // These subscriptions were never given to addSubscription, so they are cancelled here
        // before handing on to super.detach.
        unsubscribeAll();
        super.detach();
    }

    private void track(Subscription subscription) {
        requests.add(subscription);
    }
}
