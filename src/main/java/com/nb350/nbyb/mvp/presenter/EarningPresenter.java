package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.EarningContract;
import com.nb350.nbyb.mvp.model.EarningModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the earning tabs.
 */
public class EarningPresenter extends BasePresenter<EarningContract.EarningView, EarningModel> {

    /**
     * One page of received gifts (type "4") or props (type "2") -> onGainListLoaded
     */
    public void loadTeacherGainList(String pageNo, String endDate, String pageSize, String startDate, String type) {
        execute(model.fetchGainList(context, pageNo, endDate, pageSize, startDate, type),
                (v, r) -> v.onGainListLoaded(r));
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
        void to(EarningContract.EarningView view, NbybHttpResponse<T> response);
    }
}
