/*
 * Supplies the live room screen with room info, the follow flag of the room's lecturer, follow or
 * unfollow, call business info and the IM server. Every request is keyed by a room id except the
 * follow operation, which takes the lecturer uid. Each method returns an unsubscribed Observable
 * from a freshly built service.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.contract.LiveRoomContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the live room screen.
 */
public class RoomModel implements LiveRoomContract.LiveRoomModel {

    @Override
    public Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String roomId) {
        return api(context).fetchRoomInfo(ApiParams.roomInfo(roomId));
    }

    /**
     * The follow state of the room's lecturer: data "1" followed, "2" not followed.
     */
    @Override
    public Observable<NbybHttpResponse<String>> fetchRoomText(Context context, String roomId) {
        // The flag arrives as plain text through the shared fetchPlainText method, so the String
        // data is the flag itself.
        return api(context).fetchPlainText(ApiParams.attenFlagParams(roomId));
    }

    /**
     * targetId is the lecturer uid, followValue "1" follows and "3" unfollows.
     */
    @Override
    public Observable<NbybHttpResponse<attention_attentionOperator>> fetchAttentionOperator(Context context, String targetId,
                                                                                           String followValue) {
        // Both values go to attentionParams unchanged; a followValue other than "1" or "3" is not
        // rejected here.
        return api(context).fetchAttentionOperator(ApiParams.attentionParams(targetId, followValue));
    }

    @Override
    public Observable<NbybHttpResponse<CallbizInfoBean>> fetchCallbizInfo(Context context, String roomId) {
        return api(context).fetchCallbizInfo(ApiParams.callbizInfoParams(roomId));
    }

    @Override
    public Observable<NbybHttpResponse<ImServerBean>> fetchImServer(Context context, String roomId) {
        // roomId is passed where LiveTalkModel.requestImServer passes a liveId, into the same
        // imServerParams builder.
        return api(context).fetchIMServer(ApiParams.imServerParams(roomId));
    }

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
