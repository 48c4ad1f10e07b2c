/*
 * Covers applying a coupon to an order. One presenter action loads the coupon_center choices for a
 * user, order number and amount. The other submits a chosen coupon_id with those same order fields
 * plus vir and opVersion. The model mirrors both as calls that take a Context and return rx
 * Observables, and their payload types match the view's two show methods.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 使用优惠券
 */

public interface CouponUseContract {

    interface CouponUseView extends BaseView {
        void showCouponCenter(NbybHttpResponse<coupon_center> body);

        void showCouponUse(NbybHttpResponse<coupon_use> body);
    }

    abstract class CouponUsePresenter extends BasePresenter<CouponUseView, CouponUseModel> {

        public abstract void loadCouponCenter(String user_id, String order_no, String order_amount);

        public abstract void useCoupon(String user_id, String order_no, String coupon_id, String order_amount, String vir, String opVersion);
    }

    interface CouponUseModel extends BaseModel {
        Observable<NbybHttpResponse<coupon_center>> fetchCouponCenter(Context context, String user_id, String order_no, String order_amount);

        Observable<NbybHttpResponse<coupon_use>> fetchCouponUse(Context context, String user_id, String order_no, String coupon_id, String order_amount, String vir, String opVersion);
    }

}
