package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CoinDetailContract;
import com.nb350.nbyb.mvp.model.CoinDetailModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the coin detail screen.
 */
public class CoinDetailPresenter extends BasePresenter<CoinDetailContract.CoinDetailView, CoinDetailModel> {

    /**
     * One page of the changes of coinMode ("1" 牛币, "2" 牛丸, "3" 红包) in month -> showCoinDetail
     */
    public void loadCoinDetail(String coinMode, String pageNo, String month, String pageSize) {
        execute(model.fetchCoinDetail(context, coinMode, pageNo, month, pageSize), (v, r) -> v.showCoinDetail(r));
    }

    /**
     * Balances -> showCoinInfo
     */
    public void loadCoinInfo() {
        execute(model.fetchCoinInfo(context), (v, r) -> v.showCoinInfo(r));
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
        void to(CoinDetailContract.CoinDetailView view, NbybHttpResponse<T> response);
    }
}
