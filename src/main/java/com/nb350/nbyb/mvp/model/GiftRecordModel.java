/*
 * Builds the paged gift-record (user cost) request for a date range and hands the Observable to
 * the caller unsubscribed.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.UsercostListBean;

import rx.Observable;

/**
 * Request of the gift record screen.
 */
public class GiftRecordModel implements BaseModel {

    /**
     * Creates the service anew for each request, using the base URL from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<UsercostListBean>> fetchCostList(Context context, String pageNo,
                                                                        String endDate, String pageSize,
                                                                        String startDate) {
        // The order is pageNo, endDate, pageSize, startDate, with the end date before the start
        // date; swapping the dates sends a reversed range.
        return api(context).fetchUserCostList(ApiParams.userCostListParams(pageNo, endDate, pageSize, startDate));
    }
}
