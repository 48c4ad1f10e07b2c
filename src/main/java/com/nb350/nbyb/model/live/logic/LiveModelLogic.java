package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.LiveModelContract;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import f.h_2;

/**
 * The room info and paged list requests duplicate those in LiveRoomModelLogic and HomeModelLogic.
 * A change to one request needs the same change in each copy.
 */
public class LiveModelLogic implements LiveModelContract.Model {
    @Override
    public h_2<NbybHttpResponse<room_roomInfo>> getModelRoomInfo(Context mContext, String roomuid) {
        return RetrofitClient.getInstance(mContext).builder().baseUrl(ApiConfig.getBaseUrl()).create(ApiService.class).getRoomInfo(RequestParams.getRoomInfoParams(roomuid)).a(new ResponseTransformer<>());
    }

    @Override
    public h_2<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context mContext) {
        return RetrofitClient.getInstance(mContext).builder().baseUrl(ApiConfig.getBaseUrl()).create(ApiService.class).getUserCoinInfo(RequestParams.getUserCoinInfoParams()).a(new ResponseTransformer<>());
    }

    /**
     * pstCode is last and pageSize comes before pageNo, matching getPstbizPageListParams. All six
     * are strings, so a swap compiles unnoticed.
     */
    @Override
    public h_2<NbybHttpResponse<pstbiz_pagelist>> getModel_PstbizPageListBean(Context mContext,
                                                                                        String caption,
                                                                                        String type,
                                                                                        String bizmode,
                                                                                        String pageSize,
                                                                                        String pageNo,
                                                                                        String pstCode) {
        return RetrofitClient.getInstance(mContext).builder().baseUrl(ApiConfig.getBaseUrl()).create(ApiService.class).getPstbizPageList(RequestParams.getPstbizPageListParams(caption,type,bizmode,pageSize,pageNo,pstCode)).a(new ResponseTransformer<>());
    }
}
