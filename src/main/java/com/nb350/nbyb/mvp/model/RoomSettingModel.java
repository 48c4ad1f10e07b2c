/*
 * Wraps the two network requests of the room settings screens and hands back unsubscribed
 * Observables. Each method builds the service through api and passes the parameter map from
 * ApiParams, so nothing runs until the caller subscribes.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UpdateRoomBean;

import rx.Observable;

/**
 * Requests of the live forecast and live setting screens.
 */
public class RoomSettingModel implements BaseModel {

    /**
     * Builds the service against ServerUrls.getBaseUrl() on every call, so each request uses
     * whatever base URL is current at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String uid) {
        return api(context).fetchRoomInfo(ApiParams.roomInfo(uid));
    }

    /**
     * Changes one room attribute per call: field names it and value is its new text.
     */
    public Observable<NbybHttpResponse<UpdateRoomBean>> updateRoom(Context context, String field, String value) {
        return api(context).fetchUpdateRoom(ApiParams.updateRoomParams(field, value));
    }
}
