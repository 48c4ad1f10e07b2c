package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_cpSub;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.recharge_check;
import com.nb350.nbyb.contract.OrderView;

import java.util.Map;


/**
 * Presenter of the course order page. Each request answers through its OrderViewCallback method.
 */
public class OrderPresenter extends BasePresenter<OrderView.OrderViewCallback, OrderView.OrderModelApi> {

    /**
     * Whether the course is already bought: the ids of the bought courses.
     */
    public void checkPurchased() {
        request(model.fetchPurchasedCourses(context), new Result<Map<String, Integer>>() {
            @Override
            public void show(NbybHttpResponse<Map<String, Integer>> response) {
                view.onPurchaseCheck(response);
            }

            @Override
            public void retry() {
                checkPurchased();
            }
        });
    }

    public void getCourseInfo(final String cid) {
        request(model.fetchCourseInfo(context, cid), new Result<edu_cinfo>() {
            @Override
            public void show(NbybHttpResponse<edu_cinfo> response) {
                view.onCourseInfo(response);
            }

            @Override
            public void retry() {
                getCourseInfo(cid);
            }
        });
    }

    public void getCourseData(final String cid) {
        request(model.fetchCourseData(context, cid), new Result<edu_cDataInfo>() {
            @Override
            public void show(NbybHttpResponse<edu_cDataInfo> response) {
                view.onCourseData(response);
            }

            @Override
            public void retry() {
                getCourseData(cid);
            }
        });
    }

    public void getUserCurr() {
        request(model.fetchUserCurr(context), new Result<UserCurrBean>() {
            @Override
            public void show(NbybHttpResponse<UserCurrBean> response) {
                view.onUserCurr(response);
            }

            @Override
            public void retry() {
                getUserCurr();
            }
        });
    }

    public void getUserCoinInfo() {
        request(model.fetchUserCoinInfo(context), new Result<UserCoinInfoBean>() {
            @Override
            public void show(NbybHttpResponse<UserCoinInfoBean> response) {
                view.onCoinInfo(response);
            }

            @Override
            public void retry() {
                getUserCoinInfo();
            }
        });
    }

    /**
     * Checks a balance purchase of the course cid at price with the coupon (may be null).
     */
    public void checkCoursePurchase(final String couponId, final String price, final String cid) {
        request(model.checkCoursePurchase(context, couponId, price, cid), new Result<String>() {
            @Override
            public void show(NbybHttpResponse<String> response) {
                view.onConfirmPayment(response);
            }

            @Override
            public void retry() {
                checkCoursePurchase(couponId, price, cid);
            }
        });
    }

    public void purchaseCourse(final String userId, final String couponId, final String payType, final String cid) {
        request(model.purchaseCourse(context, userId, couponId, payType, cid), new Result<edu_cpSub>() {
            @Override
            public void show(NbybHttpResponse<edu_cpSub> response) {
                view.onCoursePurchase(response);
            }

            @Override
            public void retry() {
                purchaseCourse(userId, couponId, payType, cid);
            }
        });
    }

    /**
     * amount (元), subject, quantity, payType, couponId, bizId, coin, bizType; see
     * OrderView.OrderModelApi.checkRecharge.
     */
    public void checkRecharge(final String amount, final String subject, final String quantity, final String payType,
                              final String couponId, final String bizId, final String coin, final String bizType) {
        request(model.checkRecharge(context, amount, subject, quantity, payType, couponId, bizId, coin, bizType),
                new Result<recharge_check>() {
                    @Override
                    public void show(NbybHttpResponse<recharge_check> response) {
                        view.onRechargeCheck(response);
                    }

                    @Override
                    public void retry() {
                        checkRecharge(amount, subject, quantity, payType, couponId, bizId, coin, bizType);
                    }
                });
    }

    public void recharge(final String amount, final String subject, final String quantity, final String payType,
                         final String couponId, final String bizId, final String coin, final String bizType) {
        request(model.recharge(context, amount, subject, quantity, payType, couponId, bizId, coin, bizType),
                new Result<RechargeBean>() {
                    @Override
                    public void show(NbybHttpResponse<RechargeBean> response) {
                        view.onRecharge(response);
                    }

                    @Override
                    public void retry() {
                        recharge(amount, subject, quantity, payType, couponId, bizId, coin, bizType);
                    }
                });
    }
}
