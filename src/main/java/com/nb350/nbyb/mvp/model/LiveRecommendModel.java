/*
 * Serves the live room's recommend tab through three independent requests: a paged position list,
 * a room's info and the user's coin balance. Each builds a fresh service via api(context) and
 * returns the Observable unsubscribed, so callers decide when the requests run.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.contract.RoomContract2;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the live room's recommend tab.
 */
public class LiveRecommendModel implements RoomContract2.Model {

    /**
     * Arguments: pstcode, caption, type, pageSize, pageNo, keywords, orderField of /pstbiz/pagelist.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> requestBizPage(Context context, String str, String token,
                                                                       String type, String size, String page,
                                                                       String keyword, String data1) {
        // The arguments are reordered for pstbizPageListParams: page goes first, str second, size
        // third, keyword fourth, data1 fifth and type sixth, the next three slots are null, and
        // token fills the tenth.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(page, str, size, keyword, data1, type,
                null, null, null, token));
    }

    @Override
    public Observable<NbybHttpResponse<room_roomInfo>> requestRoomInfo(Context context, String str) {
        return api(context).fetchRoomInfo(ApiParams.roomInfo(str));
    }

    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    /**
     * Reads ServerUrls.getBaseUrl() on every call, so a changed base URL applies to the next
     * request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
