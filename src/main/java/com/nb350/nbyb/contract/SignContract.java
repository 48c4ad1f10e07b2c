/*
 * Declares the contract for a sign-in screen. Model has six requests, four of which take only a
 * Context, and each returns an Observable of NbybHttpResponse<T>. View2 has one callback per
 * request, matched by the wrapper's type argument. Presenter methods take no Context, so an
 * implementation supplies it when calling the model. The presenter also declares unsubscribeAll.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.coupon_center;

public interface SignContract {

    interface Model extends BaseModel {

        /**
         * Takes token, type, size and page after Context, four Strings in total.
         */
        rx.Observable<NbybHttpResponse<edu_cList>> requestEduCourses(Context context,
                                                                   String token, String type, String size, String page);

        rx.Observable<NbybHttpResponse<UserCurrBean>> requestUserCurr(Context context);

        /**
         * Takes three Strings after Context, matching the three taken by loadCouponCenter.
         */
        rx.Observable<NbybHttpResponse<coupon_center>> requestCouponCenter(Context context,
                                                                         String str, String pageSize, String pageNo);

        rx.Observable<NbybHttpResponse<UserGetSignBean>> requestSignReward(Context context);

        rx.Observable<NbybHttpResponse<UserSignBean>> requestSignInfo(Context context);

        rx.Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context);
    }

    interface View2 extends BaseView {
        void onSignInfoLoaded(NbybHttpResponse<UserSignBean> response);

        void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response);

        void onSignRewardLoaded(NbybHttpResponse<UserGetSignBean> response);

        void onUserCurrLoaded(NbybHttpResponse<UserCurrBean> response);

        void onCouponCenterLoaded(NbybHttpResponse<coupon_center> response);

        void onEduCoursesLoaded(NbybHttpResponse<edu_cList> response);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadSignInfo();

        public abstract void loadSignReward();

        /**
         * data1 is final, which in Java lets an inner class or lambda in an implementation read
         * it.
         */
        public abstract void loadCouponCenter(final String data1, String data2, String data3);

        /**
         * Takes four Strings, the same count as requestEduCourses after its Context. Their order
         * must follow the implementation.
         */
        public abstract void loadEduCourses(String data1, String data2, String s, String s1);

        public abstract void unsubscribeAll();

        /**
         * Takes no argument, pairing with requestUserCurr, which needs only a Context.
         */
        public abstract void loadUserCurr();
    }
}
