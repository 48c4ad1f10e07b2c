/*
 * Supplies the start screen's two requests, the app configuration and the IM server for a room, as
 * unsubscribed Observables. Both go through api and take their parameters from ApiParams.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.app_conf;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.contract.AppConfContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the start screen: the app config and the IM server address.
 */
public class SplashViewModel implements AppConfContract.Model {

    /**
     * roomid is passed on unchanged to build the IM server query.
     */
    @Override
    public Observable<NbybHttpResponse<ImServerBean>> getImServer(Context context, String roomid) {
        return api(context).fetchIMServer(ApiParams.imServerParams(roomid));
    }

    /**
     * Takes no arguments besides the Context; ApiParams.appConfParams() builds every parameter.
     */
    @Override
    public Observable<NbybHttpResponse<app_conf>> getAppConf(Context context) {
        return api(context).fetchAppConf(ApiParams.appConfParams());
    }

    /**
     * Builds the service against the current base URL each time a request is made.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
