/*
 * Declares a screen for a user's Ads record (address, receiver name and phone, sex and birth) and
 * activity prizes, as a view, presenter and model. The model saves or updates the record, fetches
 * the list, fetches prize info and the user's prize for an activity, and submits a prize claim.
 * Each of these requests returns an rx Observable of NbybHttpResponse, and the view receives each
 * payload type through its own show method. Each presenter action takes the same strings, in the
 * same order, as its model call minus the Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

public interface UserAdsContract {

    interface UserAdsView extends BaseView {

        void showUpdateAds(NbybHttpResponse<UserUpdateAdsBean> body);

        void showSaveAds(NbybHttpResponse<UserSaveAdsBean> body);

        /**
         * The payload is a List, so one response can carry several UserAdsBean records.
         */
        void showAds(NbybHttpResponse<List<UserAdsBean>> body);

        void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> body);

        void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> body);

        void showReceivePrize(NbybHttpResponse<ActReceiveBean> body);
    }

    abstract class UserAdsPresenter extends BasePresenter<UserAdsView, UserAdsModel> {

        public abstract void loadPrizeInfo(String actId);

        public abstract void receivePrize(String user_id,String act_id,String record_id);

        public abstract void saveAds(String userId, String address, String receive_name, String receive_phone, String sex, String birth);

        /**
         * Differs from saveAds only by the id argument inserted after userId.
         */
        public abstract void updateAds(String userId, String id, String address, String receive_name, String receive_phone, String sex, String birth);

        public abstract void loadUserPrize(String userId,String act_id);

        public abstract void unsubscribeAll();
    }

    interface UserAdsModel extends BaseModel {
        Observable<NbybHttpResponse<List<UserAdsBean>>> fetchAds(Context context);

        Observable<NbybHttpResponse<ActReceiveBean>> receivePrize(Context context, String user_id,String act_id,String record_id);

        Observable<NbybHttpResponse<UserSaveAdsBean>> saveAds(Context context, String userId, String address, String receive_name, String receive_phone, String sex, String birth);

        Observable<NbybHttpResponse<UserUpdateAdsBean>> updateAds(Context context, String userId, String id, String address, String receive_name, String receive_phone, String sex, String birth);

        Observable<NbybHttpResponse<ActUserActPrizeBean>> fetchUserPrize(Context context, String userId,String act_id);

        Observable<NbybHttpResponse<ActPrizeBizInfoBean>> fetchPrizeInfo(Context context, String actId);
    }

}
