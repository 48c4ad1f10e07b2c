/*
 * Sends a single-field profile change as an unsubscribed Observable whose payload is a String.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.UserUpdateContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Request of the one-field profile screens.
 */
public class UserUpdateModel implements UserUpdateContract.Model {

    /**
     * Takes field first and then value, the reverse of UserInfoModel.requestProfileUpdate, and
     * both end in userUpdateParams(field, value).
     */
    @Override
    public Observable<NbybHttpResponse<String>> requestUserUpdate(Context context, String field, String value) {
        // Builds the service inline against the current base URL instead of through a helper.
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserUpdate(ApiParams.userUpdateParams(field, value));
    }
}
