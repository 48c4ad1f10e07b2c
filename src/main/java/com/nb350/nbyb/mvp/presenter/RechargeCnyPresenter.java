package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RechargeCnyContract;
import com.nb350.nbyb.mvp.model.RechargeCnyModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the withdrawal screen.
 */
public class RechargeCnyPresenter extends BasePresenter<RechargeCnyContract.RechargeCnyView, RechargeCnyModel> {

    /**
     * Balances -> showCoinInfo
     */
    public void loadCoinInfo() {
        execute(model.fetchCoinInfo(context), (v, r) -> v.showCoinInfo(r));
    }

    /**
     * WeChat binding and follow state -> showWechatBindInfo
     */
    public void loadWechatBindInfo() {
        execute(model.fetchWechatBindInfo(context), (v, r) -> v.showWechatBindInfo(r));
    }

    /**
     * Binds the WeChat openid from the authorization -> showGrantResult
     */
    public void grantWechat(String openid) {
        execute(model.grantWechat(context, openid), (v, r) -> v.showGrantResult(r));
    }

    /**
     * Withdraws amount 元 -> showWithdrawResult
     */
    public void withdraw(String amount) {
        execute(model.withdraw(context, amount), (v, r) -> v.showWithdrawResult(r));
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
        void to(RechargeCnyContract.RechargeCnyView view, NbybHttpResponse<T> response);
    }
}
