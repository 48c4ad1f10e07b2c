/*
 * A minimal MVP contract for the favourites screen. IFavoriteView receives each server answer
 * whole. FavoriteModel returns each call as an Rx Observable. FavoritePresenter is typed over both
 * through BasePresenter, so a subclass works with this view and this model.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.bean.video.nmvideo_operator;

import rx.Observable;

/**
 * 我的收藏: the favourite videos and removing one.
 */
public interface FavoriteModelContract {

    interface IFavoriteView extends BaseView {
        void onFavoritesLoaded(NbybHttpResponse<favorite_favoriteList> response);

        /**
         * This is the same response type as postVideoOperator, so removing a favourite is one of
         * the general video operations.
         */
        void onFavoriteRemoved(NbybHttpResponse<nmvideo_operator> response);
    }

    abstract class FavoritePresenter extends BasePresenter<IFavoriteView, FavoriteModel> {
        /**
         * "" asks for the server's default page.
         */
        public abstract void getFavoriteList(String pageNo, String pageSize);

        /**
         * A video operation; type "4" cancels the favourite.
         */
        public abstract void operateFavorite(String videoId, String content, String toUid, String replyContent,
                                             String type);
    }

    interface FavoriteModel extends BaseModel {
        /**
         * Page number and size travel as strings, just as getFavoriteList receives them.
         */
        Observable<NbybHttpResponse<favorite_favoriteList>> fetchFavoriteList(Context context, String pageNo,
                                                                              String pageSize);

        /**
         * The parameters match operateFavorite one for one, and type selects which operation the
         * server performs.
         */
        Observable<NbybHttpResponse<nmvideo_operator>> postVideoOperator(Context context, String videoId,
                                                                         String content, String toUid,
                                                                         String replyContent, String type);
    }
}
