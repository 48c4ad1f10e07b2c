/*
 * Ties together the coupon center screen's view, presenter and model. The model fetches the user's
 * coin info and a paged coupon_center list, each as an rx Observable, and the view has one show
 * method for each of those two payload types.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 优惠券中心-用户信息
 */

public interface CoinCouponContract {

    interface CoinCouponView extends BaseView {
        void showCoupon(NbybHttpResponse<coupon_center> body);

        void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> body);
    }

    abstract class CoinCouponPresenter extends BasePresenter<CoinCouponView, CoinCouponModel> {

        /**
         * Takes the same user id, page and page size strings, in the same order, as the model's
         * fetchCoupon after its Context.
         */
        public abstract void exchangeCoupon(String userId, String page, String pageSize);

        public abstract void unsubscribeAll();
    }

    interface CoinCouponModel extends BaseModel {
        Observable<NbybHttpResponse<UserCoinInfoBean>> fetchCoinInfo(Context context);

        Observable<NbybHttpResponse<coupon_center>> fetchCoupon(Context context, String userId, String page, String pageSize);
    }
}
