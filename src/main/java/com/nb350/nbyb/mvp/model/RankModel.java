/*
 * Loads one page of a contribution ranking: fetchRankPage maps its five strings into
 * ApiParams.devoteRankParams and returns the Observable of PstbizPageList2Bean from a service
 * built for the current base URL.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;

import rx.Observable;

/**
 * Request of the contribution ranking tabs.
 */
public class RankModel implements BaseModel {

    /**
     * Rebuilt on each call, so no service instance is kept in the model.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<PstbizPageList2Bean>> fetchRankPage(Context context, String rankType,
                                                                           String pageNo, String pageSize,
                                                                           String rankT, String userId) {
        // rankType and rankT are separate values and both are forwarded, in the order rankType,
        // pageNo, pageSize, rankT, userId.
        return api(context).fetchPstbizPageList2(ApiParams.devoteRankParams(rankType, pageNo, pageSize, rankT, userId));
    }
}
