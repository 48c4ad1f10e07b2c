package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.OrderView;


/**
 * Presenter of the course order page. Each request answers through its OrderViewCallback method.
 */
public class OrderPresenter extends BasePresenter<OrderView.OrderViewCallback, OrderView.OrderModelApi> {

    /**
     * Whether the course is already bought: the ids of the bought courses.
     */
    public void checkPurchased() {
        execute(model.fetchPurchasedCourses(context), (v, r) -> v.onPurchaseCheck(r));
    }

    public void getCourseInfo(final String cid) {
        execute(model.fetchCourseInfo(context, cid), (v, r) -> v.onCourseInfo(r));
    }

    public void getCourseData(final String cid) {
        execute(model.fetchCourseData(context, cid), (v, r) -> v.onCourseData(r));
    }

    public void getUserCurr() {
        execute(model.fetchUserCurr(context), (v, r) -> v.onUserCurr(r));
    }

    public void getUserCoinInfo() {
        execute(model.fetchUserCoinInfo(context), (v, r) -> v.onCoinInfo(r));
    }

    /**
     * Checks a balance purchase of the course cid at price with the coupon (may be null).
     */
    public void checkCoursePurchase(final String couponId, final String price, final String cid) {
        execute(model.checkCoursePurchase(context, couponId, price, cid), (v, r) -> v.onConfirmPayment(r));
    }

    public void purchaseCourse(final String userId, final String couponId, final String payType, final String cid) {
        execute(model.purchaseCourse(context, userId, couponId, payType, cid), (v, r) -> v.onCoursePurchase(r));
    }

    /**
     * amount (元), subject, quantity, payType, couponId, bizId, coin, bizType; see
     * OrderView.OrderModelApi.checkRecharge.
     */
    public void checkRecharge(final String amount, final String subject, final String quantity, final String payType,
                              final String couponId, final String bizId, final String coin, final String bizType) {
        execute(model.checkRecharge(context, amount, subject, quantity, payType, couponId, bizId, coin, bizType),
                (v, r) -> v.onRechargeCheck(r));
    }

    public void recharge(final String amount, final String subject, final String quantity, final String payType,
                         final String couponId, final String bizId, final String coin, final String bizType) {
        execute(model.recharge(context, amount, subject, quantity, payType, couponId, bizId, coin, bizType),
                (v, r) -> v.onRecharge(r));
    }
}
