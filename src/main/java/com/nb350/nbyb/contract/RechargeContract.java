/*
 * Defines the top-up and payment contract: creating a recharge, checking a payment, payment
 * channels, usable coupons, and the user's current and coin data. Model returns each request as an
 * rx Observable of NbybHttpResponse. View2 receives each response type through a callback.
 * Presenter is a BasePresenter over View2 and Model. Its pay and check methods come in plain and
 * WithCoupon forms, the latter adding a couponid.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.coupon_use;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

public interface RechargeContract {

    /**
     * onPayChannelList takes a flag beside the list, so one callback can serve channel requests
     * made for different purposes. onCouponUse and onCoinInfo receive the beans from the coupon
     * and coin calls.
     */
    interface View2 extends BaseView {

        // 充值
        void onRecharge(NbybHttpResponse<RechargeBean> response);

        // 支付信息
        void onRechargeCheck(NbybHttpResponse<recharge_check> response);

        // 用户当前数据
        void onUserCurr(NbybHttpResponse<UserCurrBean> response);

        /**
         * 支付渠道列表
         */
        void onPayChannelList(NbybHttpResponse<List<pstbiz_list>> response, String flag);

        /**
         * 优惠券列表
         */
        void onCouponUse(NbybHttpResponse<coupon_use> response);

        // 用户币信息
        void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response);
    }

    /**
     * getRecharge carries couponid but no orderno, whereas getRechargeCheck carries orderno but no
     * amount. getPayChannelList and getCouponUse both take amount, couponid and orderno, narrowed
     * by type and coursetype respectively. Amounts are Strings, so a value such as 9.9 must be
     * formatted by the caller.
     */
    interface Model extends BaseModel {

        // 充值
        Observable<NbybHttpResponse<RechargeBean>> getRecharge(Context context,
                                                               String rtoken,
                                                               String uid,
                                                               String channelid,
                                                               String amount,
                                                               String couponid);

        // 充值信息
        Observable<NbybHttpResponse<recharge_check>> getRechargeCheck(Context context,
                                                                      String rtoken,
                                                                      String uid,
                                                                      String type,
                                                                      String channelid,
                                                                      String orderno);

        // 用户当前数据
        Observable<NbybHttpResponse<UserCurrBean>> getUserCurr(Context context);

        /**
         * 支付渠道列表(充值)
         */
        Observable<NbybHttpResponse<List<pstbiz_list>>> getPayChannelList(Context context,
                                                                          String rtoken,
                                                                          String uid,
                                                                          String type,
                                                                          String amount,
                                                                          String couponid,
                                                                          String orderno);

        /**
         * 优惠券列表
         */
        Observable<NbybHttpResponse<coupon_use>> getCouponUse(Context context,
                                                              String rtoken,
                                                              String uid,
                                                              String coursetype,
                                                              String amount,
                                                              String couponid,
                                                              String orderno);

        // 用户币信息
        Observable<NbybHttpResponse<UserCoinInfoBean>> getCoinInfo(Context context);
    }

    /**
     * All methods return void. payRecharge and checkPayRecharge each have a WithCoupon variant
     * that inserts couponid just before orderno. checkPayRecharge's argument list matches
     * getRechargeCheck's exactly, minus Context.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * 支付
         */
        public abstract void payRecharge(String rtoken,
                                         String uid, String channelid,
                                         String amount, String orderno);

        /**
         * Its first five arguments, through couponid, match getRecharge in order, and orderno
         * follows last.
         */
        public abstract void payRechargeWithCoupon(String rtoken,
                                                   String uid, String channelid,
                                                   String amount, String couponid,
                                                   String orderno);

        /**
         * 检查支付
         */
        public abstract void checkPayRecharge(String rtoken,
                                              String uid, String type,
                                              String channelid, String orderno);

        /**
         * Same as checkPayRecharge with couponid inserted between channelid and orderno.
         */
        public abstract void checkPayRechargeWithCoupon(String rtoken,
                                                        String uid, String type,
                                                        String channelid, String couponid,
                                                        String orderno);

        //取消订阅
        public abstract void unsubscribeAll();

        //请求用户动态
        public abstract void loadUserCurr();
    }
}
