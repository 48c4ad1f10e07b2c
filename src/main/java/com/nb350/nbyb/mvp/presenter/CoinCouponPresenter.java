package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CoinCouponContract;
import com.nb350.nbyb.mvp.model.CoinCouponModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the asset screen: balances and the count of usable coupons.
 */
public class CoinCouponPresenter extends BasePresenter<CoinCouponContract.CoinCouponView, CoinCouponModel> {

    /**
     * 牛币, 牛丸 and 红包 balances -> showCoinInfo
     */
    public void loadCoinInfo() {
        execute(model.fetchCoinInfo(context), (v, r) -> v.showCoinInfo(r));
    }

    /**
     * Coupon counts by status -> showCoupon
     */
    public void loadCoupons(String status, String pageNo, String pageSize) {
        execute(model.fetchCoupons(context, status, pageNo, pageSize), (v, r) -> v.showCoupon(r));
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
        void to(CoinCouponContract.CoinCouponView view, NbybHttpResponse<T> response);
    }
}
