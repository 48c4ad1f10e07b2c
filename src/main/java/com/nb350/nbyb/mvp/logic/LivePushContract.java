/*
 * Model for the live push screen. It fetches the current user and the IM server of a room, and
 * each call returns an rx Observable from a service built for that call.
 */
package com.nb350.nbyb.mvp.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.contract.LiveUserContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the live push screen: the current user (role check) and the IM server of the room.
 */
public class LivePushContract implements LiveUserContract.LiveUserModel {

    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> fetchUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    @Override
    public Observable<NbybHttpResponse<ImServerBean>> fetchImServer(Context context, String roomId) {
        return api(context).fetchIMServer(ApiParams.imServerParams(roomId));
    }

    /**
     * Builds a new service per request from the shared client, using the base URL that is current
     * at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
