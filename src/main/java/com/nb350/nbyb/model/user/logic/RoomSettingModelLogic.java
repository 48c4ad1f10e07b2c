/*
 * Reads and updates the user's room settings as RxJava Observables. Each method builds an
 * ApiService from the client's builder at ApiConfig's base URL, calls one endpoint with
 * RequestParams and composes ResponseTransformer; no state is kept.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.RoomSettingContract;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.user.bean.UpdateRoomBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class RoomSettingModelLogic implements RoomSettingContract.RoomSettingModel {

    //我的房间设置:更新
    @Override
    public Observable<NbybHttpResponse<UpdateRoomBean>> getModel_UpdateRoomBean(Context mContext, String lunbo, String typeList) {
        // lunbo and typeList are each a single String passed as given, so list encoding is up to
        // the caller.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .updateRoom(RequestParams.updateRoom(lunbo, typeList))
                .compose(new ResponseTransformer<>());
    }

    //我的房间设置:信息
    @Override
    public Observable<NbybHttpResponse<RoomInfoBean>> getModel_RoomInfoBean(Context mContext, String zhuboId) {
        // The room is looked up by zhuboId; the reply is the RoomInfoBean used by the live
        // package.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getRoomInfo(RequestParams.roomInfo(zhuboId))
                .compose(new ResponseTransformer<>());
    }


}
