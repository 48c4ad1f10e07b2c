/*
 * Builds the Observables behind a user's home page: each method creates the API service and calls
 * one endpoint with parameters made by ApiParams. Nothing is subscribed here; the caller chooses
 * the threads and does the subscribing.
 */
package com.nb350.nbyb.mvp.view;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * The model of a user's home page (the screens name it CenterView): the user's info, dynamics,
 * follows and communities. The last argument of each request is the user id.
 */
public class CenterView implements CenterContract.Model {

    /**
     * A new service is created for each request from ApiClient's shared instance, using the base
     * URL that ServerUrls returns at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    @Override
    public Observable<NbybHttpResponse<center_cmtyList>> requestCommunities(Context context, String page, String size,
                                                                           String userId) {
        // This helper takes the user id first, then page and size, although the method receives
        // the id last.
        return api(context).fetchCenterCmtyList(ApiParams.centerCmtyListParams(userId, page, size));
    }

    @Override
    public Observable<NbybHttpResponse<center_userInfo>> requestUserInfo(Context context, String userId) {
        // Only the user id is sent; there is no paging for the profile info.
        return api(context).fetchCenterUserInfo(ApiParams.centerUserInfoParams(userId));
    }

    @Override
    public Observable<NbybHttpResponse<center_attenList>> requestAttentions(Context context, String page, String size,
                                                                           String userId) {
        return api(context).fetchCenterAttenList(ApiParams.centerAttenListParams(userId, page, size));
    }

    /**
     * Arguments: page, page size, user id.
     */
    @Override
    public Observable<NbybHttpResponse<cbo_centerDynList>> requestDynamics(Context context, String page, String size,
                                                                          String userId) {
        // Unlike the other list requests, centerDynListParams takes page and size before the user
        // id, so the arguments must stay in this order.
        return api(context).fetchCenterDynList(ApiParams.centerDynListParams(page, size, userId));
    }
}
