/*
 * Binds the coin detail screen. The model offers the user's coin info and a paged list of coin
 * entries filtered by change_type, each as an rx Observable, and the view shows each result
 * through a callback typed to match.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.GetCoinDetailBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 金币明细
 */

public interface CoinDetailContract {

    interface CoinDetailView extends BaseView {
        void showCoinDetail(NbybHttpResponse<GetCoinDetailBean> body);

        void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> body);
    }

    abstract class CoinDetailPresenter extends BasePresenter<CoinDetailView, CoinDetailModel> {

        /**
         * change_type sits between the user id and the paging strings, the same order
         * fetchCoinDetail uses after its Context.
         */
        public abstract void loadCoinDetail(String userId, String change_type, String page, String pageSize);

        public abstract void unsubscribeAll();
    }

    interface CoinDetailModel extends BaseModel {
        Observable<NbybHttpResponse<UserCoinInfoBean>> fetchCoinInfo(Context context);

        Observable<NbybHttpResponse<GetCoinDetailBean>> fetchCoinDetail(Context context, String userId, String change_type, String page, String pageSize);
    }
}
