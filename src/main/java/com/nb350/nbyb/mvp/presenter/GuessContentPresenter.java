package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.GuessContract;
import com.nb350.nbyb.mvp.model.GuessContentContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the 我的竞猜 lists.
 */
public class GuessContentPresenter extends BasePresenter<GuessContract.View2, GuessContentContract> {

    /**
     * 发起记录 -> onGuessOwnList
     */
    public void getGuessOwnList(String pageNo, String endDate, String pageSize, String startDate) {
        execute(model.fetchGuessOwnList(context, pageNo, endDate, pageSize, startDate), (v, r) -> v.onGuessOwnList(r));
    }

    /**
     * 参与记录 -> onGuessJoinList
     */
    public void getGuessJoinList(String pageNo, String endDate, String pageSize, String startDate) {
        execute(model.fetchGuessJoinList(context, pageNo, endDate, pageSize, startDate),
                (v, r) -> v.onGuessJoinList(r));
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
        void to(GuessContract.View2 view, NbybHttpResponse<T> response);
    }
}
