package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.CoinCouponContract;
import com.nb350.nbyb.mvp.model.CoinCouponModel;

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
}
