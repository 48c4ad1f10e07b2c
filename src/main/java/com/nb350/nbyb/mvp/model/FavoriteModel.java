/*
 * Builds the favourites list request and a video operation request. Empty strings from the screen
 * are turned into null by emptyToNull before they reach ApiParams.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.bean.video.nmvideo_operator;
import com.nb350.nbyb.contract.FavoriteModelContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the favourites screen.
 */
public class FavoriteModel implements FavoriteModelContract.FavoriteModel {

    /**
     * Creates the service afresh per request, with the base URL read from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    @Override
    public Observable<NbybHttpResponse<favorite_favoriteList>> fetchFavoriteList(Context context, String pageNo,
                                                                                 String pageSize) {
        // An empty page value is sent as null. For example, pageNo "" becomes null, while "1"
        // stays "1".
        return api(context).fetchFavoriteList(ApiParams.favoriteListParams(emptyToNull(pageNo), emptyToNull(pageSize)));
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_operator>> postVideoOperator(Context context, String videoId,
                                                                            String content, String toUid,
                                                                            String replyContent, String type) {
        // videoId and type are passed as given, even when empty. content, toUid and replyContent
        // go through emptyToNull. The fifth parameter is always null here.
        return api(context).postVideoOperator(ApiParams.videoOperatorParams(videoId, emptyToNull(content),
                emptyToNull(toUid), emptyToNull(replyContent), null, type));
    }

    private static String emptyToNull(String value) {
        // Only null and "" map to null. A string of spaces such as " " is not empty and is kept as
        // it is.
        return value == null || value.isEmpty() ? null : value;
    }
}
