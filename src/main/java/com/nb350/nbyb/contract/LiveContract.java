/*
 * Declares the contract for a live-room screen. Model offers nine requests, each returning an
 * Observable of NbybHttpResponse<T>, and View2 offers nine callbacks, each taking one of those
 * wrapper types. Presenter is bound to View2 and Model through BasePresenter, and its load methods
 * take no Context. An implementation therefore has to provide one itself when it calls the model,
 * and it has to deliver each result to the View2 callback whose argument type matches.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.home.GiftListBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.video.nmvideo_tAlbum;

import java.util.List;

public interface LiveContract {
    interface Model extends BaseModel {
        /**
         * Takes two positional Strings and yields a list, so the response may hold several
         * entries.
         */
        rx.Observable<NbybHttpResponse<List<GuessUserResultBean>>> requestGuessResults(
                Context context, String str, String str1);

        rx.Observable<NbybHttpResponse<List<GiftListBean>>> requestGiftList(Context context,
                                                                          String str);

        rx.Observable<NbybHttpResponse<List<GuessInfoBean>>> requestGuessList(Context context, String str);

        rx.Observable<NbybHttpResponse<CallbizInfoBean>> requestCallbizInfo(Context context,
                                                                          String str);

        /**
         * phone_token is the only argument, and ProfileContract declares this same signature.
         */
        rx.Observable<NbybHttpResponse<List<dict_child>>> requestDictChildren(Context context, String phone_token);

        rx.Observable<NbybHttpResponse<ImServerBean>> requestImServer(Context context, String liveId);

        /**
         * This is the only request here that takes nothing beyond the Context.
         */
        rx.Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context);

        rx.Observable<NbybHttpResponse<nmvideo_tAlbum>> requestAlbum(Context context, String albumId);

        rx.Observable<NbybHttpResponse<GetUserStatOfRoomBean>> requestUserStatOfRoom(
                Context context, String str, String str1);
    }

    interface View2 extends BaseView {
        void onGuessResultsLoaded(NbybHttpResponse<List<GuessUserResultBean>> response);

        void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response);

        void onGiftListLoaded(NbybHttpResponse<List<GiftListBean>> response);

        void onGuessListLoaded(NbybHttpResponse<List<GuessInfoBean>> response);

        void onCallbizInfoLoaded(NbybHttpResponse<CallbizInfoBean> response);

        void onAlbumLoaded(NbybHttpResponse<nmvideo_tAlbum> response);

        void onImServerLoaded(NbybHttpResponse<ImServerBean> response);

        void onDictChildrenLoaded(NbybHttpResponse<List<dict_child>> response);

        void onUserStatOfRoomLoaded(NbybHttpResponse<GetUserStatOfRoomBean> response);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {
        public abstract void loadAlbum(String data1);

        /**
         * Takes two Strings, like requestUserStatOfRoom after its Context. Both are String, so
         * swapping them still compiles.
         */
        public abstract void loadUserStatOfRoom(String str, String str1);

        public abstract void loadGiftList(String str);

        /**
         * Takes the same two-String shape as requestGuessResults.
         */
        public abstract void loadGuessResults(String str, String str1);

        public abstract void loadCallbizInfo(String str);

        public abstract void loadGuessList(String str);

        public abstract void loadImServer(String str);

        /**
         * Takes no parameters, and no Model request has a matching name, unlike the other eight
         * methods here. Every concrete presenter must still implement it.
         */
        public abstract void unsubscribeAll();

        public abstract void loadDictChildren(String phone_token);
    }
}
