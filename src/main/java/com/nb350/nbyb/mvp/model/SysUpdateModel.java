/*
 * Provides the main screen's two requests: the unread message flags of a user and the system
 * update information. Both return unsubscribed Observables built through api and ApiParams, and
 * the SysUpdateContract presenter subscribes to them.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.contract.SysUpdateContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the main screen: the update info and the unread message flags.
 */
public class SysUpdateModel implements SysUpdateContract.SysUpdateModel {

    /**
     * user_id is the only input and goes unchanged into the read-flag parameters.
     */
    @Override
    public Observable<NbybHttpResponse<MsgReadFlagBean>> fetchMsgReadFlag(Context context, String user_id) {
        return api(context).fetchMsgReadFlag(ApiParams.msgReadFlagParams(user_id));
    }

    /**
     * Takes no user; appSysUpdate parameters come wholly from ApiParams.sysUpdateParams().
     */
    @Override
    public Observable<NbybHttpResponse<SysUpdateBean>> fetchSysUpdate(Context context) {
        return api(context).fetchSysUpdate(ApiParams.sysUpdateParams());
    }

    /**
     * Builds a fresh service against ServerUrls.getBaseUrl() for each request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
