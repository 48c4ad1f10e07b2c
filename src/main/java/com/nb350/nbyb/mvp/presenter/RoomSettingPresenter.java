package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RoomSettingContract;
import com.nb350.nbyb.mvp.model.RoomSettingModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the live forecast and live setting screens.
 */
public class RoomSettingPresenter extends BasePresenter<RoomSettingContract.RoomSettingView, RoomSettingModel> {

    /**
     * The teacher's room -> showRoomInfo
     */
    public void loadRoomInfo(String uid) {
        execute(model.fetchRoomInfo(context, uid), (v, r) -> v.showRoomInfo(r));
    }

    /**
     * Sets one room field ("notice", "placard", "roomtitle") -> showUpdateResult
     */
    public void updateRoom(String field, String value) {
        execute(model.updateRoom(context, field, value), (v, r) -> v.showUpdateResult(r));
    }

    /**
     * Runs the request; the answer goes to the view while one is attached. A renewed session
     * repeats the request, a failure without an answer goes to showError.
     */
    private <T> void execute(final Observable<NbybHttpResponse<T>> observable, final Deliver<T> deliver) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>())
                .subscribe(new HttpCallback<T>() {
                    @Override
                    public void onResponse(NbybHttpResponse<T> response) {
                        if (view != null) deliver.to(view, response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<T> response) {
                        execute(observable, deliver);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    private interface Deliver<T> {
        void to(RoomSettingContract.RoomSettingView view, NbybHttpResponse<T> response);
    }
}
