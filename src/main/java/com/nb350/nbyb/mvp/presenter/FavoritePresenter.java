/*
 * Fetches pages of the user's favourite videos and sends a video operation, each through an
 * anonymous HttpCallback registered with addSubscription. model, view and context come from the
 * contract presenter this class extends. A response goes to the view unless the view is null,
 * onRetry reissues the call with the captured arguments, and onError goes to showError.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.contract.FavoriteModelContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Loads the favourite videos and removes one.
 */
public class FavoritePresenter extends FavoriteModelContract.FavoritePresenter {

    @Override
    public void getFavoriteList(final String pageNo, final String pageSize) {
        // pageNo and pageSize are passed as given; the caller tracks which page comes next.
        addSubscription(model.fetchFavoriteList(context, pageNo, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<favorite_favoriteList>>())
                .subscribe(new HttpCallback<favorite_favoriteList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<favorite_favoriteList> response) {
                        if (view != null) view.onFavoritesLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<favorite_favoriteList> response) {
                        getFavoriteList(pageNo, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void operateFavorite(final String videoId, final String content, final String toUid,
                                final String replyContent, final String type) {
        // All five arguments go to the model's video-operation call unchanged. Every successful
        // answer, whatever type was sent, is handed to onFavoriteRemoved.
        addSubscription(model.postVideoOperator(context, videoId, content, toUid, replyContent, type)
                .compose(new SchedulerTransformer<NbybHttpResponse<nmvideo_operator>>())
                .subscribe(new HttpCallback<nmvideo_operator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<nmvideo_operator> response) {
                        if (view != null) view.onFavoriteRemoved(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<nmvideo_operator> response) {
                        // A retry resends all five captured values, so a repeated removal targets
                        // the same videoId.
                        operateFavorite(videoId, content, toUid, replyContent, type);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
