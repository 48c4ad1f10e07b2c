/*
 * The MVP contract for buying a course. The model has one Rx Observable per backend call, and the
 * view has one callback per answer, matched by response type. Both payment routes follow the same
 * shape: a check call, then the real call. For the balance, checkCoursePurchase comes before
 * purchaseCourse. For third-party payment, checkRecharge comes before recharge.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_cpSub;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.recharge_check;

import java.util.Map;

import rx.Observable;

/**
 * 课程订单: ownership check, course and account data, paying from the balance (check, then
 * purchase) or through Alipay/WeChat (check, then recharge order).
 */
public interface OrderView {

    /**
     * Each callback gets the whole response, so the screen reads its ok flag and data itself.
     */
    interface OrderViewCallback extends BaseView {

        // 已购课程 (ids as keys)
        void onPurchaseCheck(NbybHttpResponse<Map<String, Integer>> response);

        void onCourseInfo(NbybHttpResponse<edu_cinfo> response);

        void onCourseData(NbybHttpResponse<edu_cDataInfo> response);

        void onUserCurr(NbybHttpResponse<UserCurrBean> response);

        void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response);

        // 余额购买前的检查
        void onConfirmPayment(NbybHttpResponse<String> response);

        // 余额购买
        void onCoursePurchase(NbybHttpResponse<edu_cpSub> response);

        // 第三方支付前的检查
        void onRechargeCheck(NbybHttpResponse<recharge_check> response);

        // 第三方支付订单
        void onRecharge(NbybHttpResponse<RechargeBean> response);
    }

    interface OrderModelApi extends BaseModel {

        /**
         * No course id is sent. The user's whole set of purchases comes back, and the screen looks
         * the current course up among the keys.
         */
        Observable<NbybHttpResponse<Map<String, Integer>>> fetchPurchasedCourses(Context context);

        Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid);

        Observable<NbybHttpResponse<edu_cDataInfo>> fetchCourseData(Context context, String cid);

        /**
         * Its answer feeds onUserCurr, which is where the user id for purchaseCourse can come
         * from.
         */
        Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context);

        Observable<NbybHttpResponse<UserCoinInfoBean>> fetchUserCoinInfo(Context context);

        /**
         * This check takes the same couponId and cid as purchaseCourse. The price is only sent
         * here, because purchaseCourse has no price parameter.
         */
        Observable<NbybHttpResponse<String>> checkCoursePurchase(Context context, String couponId, String price, String cid);

        /**
         * payType "5" is the balance.
         */
        Observable<NbybHttpResponse<edu_cpSub>> purchaseCourse(Context context, String userId, String couponId,
                                                              String payType, String cid);

        /**
         * Arguments in the order of ApiParams.courseRechargeParams: amount (元), subject, quantity,
         * payType ("11" Alipay, "22" WeChat), couponId, bizId (the course), coin (the price in
         * 牛币), bizType ("7" a course).
         */
        Observable<NbybHttpResponse<recharge_check>> checkRecharge(Context context, String amount, String subject,
                                                                  String quantity, String payType, String couponId,
                                                                  String bizId, String coin, String bizType);

        /**
         * This call takes exactly checkRecharge's nine arguments in the same order. Passing the
         * same values keeps the order consistent with what was checked.
         */
        Observable<NbybHttpResponse<RechargeBean>> recharge(Context context, String amount, String subject,
                                                           String quantity, String payType, String couponId,
                                                           String bizId, String coin, String bizType);
    }
}
