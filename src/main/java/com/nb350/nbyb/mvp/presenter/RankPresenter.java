package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RankContract;
import com.nb350.nbyb.mvp.model.RankModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the contribution ranking tabs.
 */
public class RankPresenter extends BasePresenter<RankContract.RankView, RankModel> {

    /**
     * Contribution ranking of userId's room, rankType "1" day, "2" week, "9" all -> onRankPageLoaded
     */
    public void loadRankPage(String rankType, String pageNo, String pageSize, String rankT, String userId) {
        execute(model.fetchRankPage(context, rankType, pageNo, pageSize, rankT, userId),
                (v, r) -> v.onRankPageLoaded(r));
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
        void to(RankContract.RankView view, NbybHttpResponse<T> response);
    }
}
