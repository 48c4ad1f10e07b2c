/*
 * Model for the broker list screen. It fetches one page of the list for a user as an rx
 * Observable.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.BrokerListContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Request of the broker list screen.
 */
public class BrokerListModel implements BrokerListContract.BrokerListModel {

    @Override
    public Observable<NbybHttpResponse<cbo_brokerList>> fetchBrokerList(Context context, String userId, String page, String pageSize) {
        // Builds the service on every call, so the base URL that is current at call time is the
        // one used.
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchBrokerList(ApiParams.brokerListParams(userId, page, pageSize));
    }
}
