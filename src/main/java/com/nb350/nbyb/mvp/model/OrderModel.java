/*
 * Drives the course order page. It reads which courses are bought, the course's info and data, and
 * the user and coin balance, then checks and places a coin purchase or checks and starts a
 * recharge. Each method maps its arguments into one ApiParams builder and returns the unsubscribed
 * Observable. The model keeps no state, so any order of check and submit is left to the caller.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_cpSub;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.contract.OrderView;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.Map;

import rx.Observable;

/**
 * Requests of the course order page (OrderView.OrderModelApi).
 */
public class OrderModel implements OrderView.OrderModelApi {

    @Override
    public Observable<NbybHttpResponse<Map<String, Integer>>> fetchPurchasedCourses(Context context) {
        // Takes no arguments; the data is a map with String keys and Integer values.
        return api(context).fetchPurchasedCourseIds(ApiParams.purchasedCourseIdsParams());
    }

    @Override
    public Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid) {
        // Course info and course data are two requests keyed by the same cid.
        return api(context).fetchEduCinfo(ApiParams.courseInfoParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_cDataInfo>> fetchCourseData(Context context, String cid) {
        return api(context).fetchCourseDataInfo(ApiParams.courseDataInfoParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> fetchUserCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    @Override
    public Observable<NbybHttpResponse<String>> checkCoursePurchase(Context context, String couponId, String price, String cid) {
        // The plain-text check takes couponId, price and cid in that order; price stays a string
        // and is not parsed or validated here.
        return api(context).fetchPlainText(ApiParams.coursePurchaseCheckParams(couponId, price, cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_cpSub>> purchaseCourse(Context context, String userId, String couponId,
                                                                 String payType, String cid) {
        // userId, couponId, payType and cid are passed on unchanged to coursePurchaseParams.
        return api(context).postEduCpSub(ApiParams.coursePurchaseParams(userId, couponId, payType, cid));
    }

    @Override
    public Observable<NbybHttpResponse<recharge_check>> checkRecharge(Context context, String amount, String subject,
                                                                     String quantity, String payType, String couponId,
                                                                     String bizId, String coin, String bizType) {
        // checkRecharge and recharge take the same eight values in the same order, so a caller can
        // pass identical arguments to the check and then to the recharge.
        return api(context).postRechargeCheck(ApiParams.courseRechargeCheckParams(amount, subject, quantity, payType,
                couponId, bizId, coin, bizType));
    }

    @Override
    public Observable<NbybHttpResponse<RechargeBean>> recharge(Context context, String amount, String subject,
                                                              String quantity, String payType, String couponId,
                                                              String bizId, String coin, String bizType) {
        // Uses courseRechargeParams, the eight-value counterpart of the check's builder;
        // RechargeMvpModel posts to the same postRecharge method with the five-value
        // rechargeParams instead.
        return api(context).postRecharge(ApiParams.courseRechargeParams(amount, subject, quantity, payType, couponId,
                bizId, coin, bizType));
    }

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
