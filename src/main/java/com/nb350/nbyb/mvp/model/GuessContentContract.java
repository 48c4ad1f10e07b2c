/*
 * Although it is named like a contract, this class is a model. It builds the two paged guess-list
 * requests, one for guesses the user started and one for guesses the user joined. Both take the
 * same four strings and share the private api helper, and the caller subscribes to the returned
 * Observable.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.GuessJoinListBean;
import com.nb350.nbyb.bean.user.GuessOwnListBean;

import rx.Observable;

/**
 * Model of the 我的竞猜 lists (GuessContentFragment): the guesses the user started and the ones
 * the user bet on, by page and date range.
 */
public class GuessContentContract implements BaseModel {

    /**
     * Each call builds a fresh service with the base URL read from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<GuessOwnListBean>> fetchGuessOwnList(Context context, String pageNo,
                                                                            String endDate, String pageSize,
                                                                            String startDate) {
        // Arguments go to guessOwnListParams as pageNo, endDate, pageSize, startDate, in that
        // order. The end date comes first, so dates passed in start/end order arrive reversed.
        return api(context).fetchGuessOwnList(ApiParams.guessOwnListParams(pageNo, endDate, pageSize, startDate));
    }

    public Observable<NbybHttpResponse<GuessJoinListBean>> fetchGuessJoinList(Context context, String pageNo,
                                                                              String endDate, String pageSize,
                                                                              String startDate) {
        // This uses the same argument order as fetchGuessOwnList but a different endpoint and a
        // different result bean.
        return api(context).fetchGuessJoinList(ApiParams.guessJoinListParams(pageNo, endDate, pageSize, startDate));
    }
}
