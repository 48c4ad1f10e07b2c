/*
 * Fetches a contribution ranking as one list of PstbizListBean_old items through a service built
 * from ApiClient with the current base URL, and returns the Observable without subscribing to it.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.PstbizListBean_old;
import com.nb350.nbyb.mvp.contract.LiveRankContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * The contribution ranking is a position list: pstcode is the rank type, code the lecturer uid.
 */
public class LiveRankModel implements LiveRankContract.Model {

    @Override
    public Observable<NbybHttpResponse<List<PstbizListBean_old>>> requestRankList(Context context, String rankType,
                                                                                 String pageSize, String uid) {
        // The page number is fixed at "1" and the type and caption slots are null, so only the
        // first page is ever asked for; with pageSize "10", for example, that is page 1 holding up
        // to 10 entries.
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizListOld(ApiParams.pstbizListParams(rankType, pageSize, "1", null, uid, null));
    }
}
