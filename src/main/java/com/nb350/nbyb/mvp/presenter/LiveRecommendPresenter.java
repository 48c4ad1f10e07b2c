/*
 * Loads a room's info and one page of business items for the recommend tab, sending each answer to
 * its own view callback and errors to showError. Every request passes through track, so
 * unsubscribeAll can cancel the running ones without detaching the view. A later request then
 * starts a fresh composite.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.contract.RoomContract2;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of the live room's recommend tab. The tab's three headers load their own rows; this
 * serves the room info and paged lists of RoomContract2.
 */
public class LiveRecommendPresenter extends RoomContract2.Presenter {

    // The running requests, so unsubscribeAll can cancel them without detaching the view.
    private CompositeSubscription requests = new CompositeSubscription();

    private void track(Subscription subscription) {
        // Needed because adding to an unsubscribed CompositeSubscription unsubscribes the new
        // entry immediately.
        if (requests.isUnsubscribed()) {
            requests = new CompositeSubscription();
        }
        requests.add(subscription);
        addSubscription(subscription);
    }

    @Override
    public void loadRoomInfo(final String data1) {
        // data1 goes to requestRoomInfo unchanged and is captured for the retry.
        track(model.requestRoomInfo(context, data1)
                .compose(new SchedulerTransformer<NbybHttpResponse<room_roomInfo>>())
                .subscribe(new HttpCallback<room_roomInfo>() {
                    @Override
                    public void onResponse(NbybHttpResponse<room_roomInfo> response) {
                        if (view != null) view.onRoomInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<room_roomInfo> response) {
                        loadRoomInfo(data1);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadBizPage(final String data1, final String data2, final String data3, final String data4,
                            final String data5, final String data6, final String data7) {
        // The seven values are forwarded in the same order to requestBizPage. Since all of them
        // are Strings, swapping two would compile and send the wrong value to the model.
        track(model.requestBizPage(context, data1, data2, data3, data4, data5, data6, data7)
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onBizPageLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        // The retry repeats the page request with the identical seven values, so
                        // it reloads the same page rather than advancing.
                        loadBizPage(data1, data2, data3, data4, data5, data6, data7);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void unsubscribeAll() {
        // After this the composite is spent; the next loadRoomInfo or loadBizPage builds a new one
        // through track.
        requests.unsubscribe();
    }
}
