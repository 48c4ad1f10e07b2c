/*
 * Groups the requests behind LiveIMModelContract: the IM server address, the gift list, a user's
 * status in a room, a dictionary child list, the user's coin info, and guess info and results.
 * Each method returns an Observable built by the same chain of RetrofitClient, ApiConfig config,
 * ApiService endpoint and RequestParams map, composed with ResponseTransformer. The class holds no
 * state.
 */
package com.nb350.nbyb.model.live.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.live.contract.LiveIMModelContract;
import com.nb350.nbyb.model.home.bean.GiftListBean;
import com.nb350.nbyb.model.live.bean.GetUserStatOfRoomBean;
import com.nb350.nbyb.model.live.bean.GuessInfoBean;
import com.nb350.nbyb.model.live.bean.GuessUserResultBean;
import com.nb350.nbyb.model.live.bean.ImServerBean;
import com.nb350.nbyb.model.user.bean.DictChildBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.util.List;

public class LiveIMModelLogic implements LiveIMModelContract.Model {
    /**
     * Sends a room id to getImServerParams. LivePushModelLogic feeds the same builder a uid, so
     * the argument's meaning depends on the caller.
     */
    @Override
    public Observable<NbybHttpResponse<ImServerBean>> getModelImServer(Context mContext, String roomId) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getImServer(RequestParams.getImServerParams(roomId)).compose(new ResponseTransformer<>());
    }

    /**
     * liveai is forwarded unchanged, and the reply's data is a list of GiftListBean.
     */
    @Override
    public Observable<NbybHttpResponse<List<GiftListBean>>> getModelGiftListBean(Context mContext, String liveai) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getGiftList(RequestParams.getGiftListParams(liveai)).compose(new ResponseTransformer<>());
    }

    /**
     * The argument order is tid then uid, matching getUserStatOfRoomParams. Swapping them puts
     * each id in the other's slot.
     */
    @Override
    public Observable<NbybHttpResponse<GetUserStatOfRoomBean>> getModelGetUserStatOfRoomBean(Context mContext, String tid, String uid) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getUserStatOfRoom(RequestParams.getUserStatOfRoomParams(tid, uid)).compose(new ResponseTransformer<>());
    }

    @Override
    public Observable<NbybHttpResponse<List<DictChildBean>>> getModelDictChildBean(Context mContext, String code) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getDictChild(RequestParams.getDictChildParams(code)).compose(new ResponseTransformer<>());
    }

    /**
     * Takes no arguments besides the context. LiveModelLogic builds the same request.
     */
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModelUserCoinInfoBean(Context mContext) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getUserCoinInfo(RequestParams.getUserCoinInfoParams()).compose(new ResponseTransformer<>());
    }

    @Override
    public Observable<NbybHttpResponse<List<GuessInfoBean>>> getModel_GuessInfoBean(Context mContext, String liveai) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getGuessInfo(RequestParams.getGuessInfoParams(liveai)).compose(new ResponseTransformer<>());
    }

    /**
     * showHistory is a string flag forwarded as given. The reply's data is a list of
     * GuessUserResultBean records.
     */
    @Override
    public Observable<NbybHttpResponse<List<GuessUserResultBean>>> getModel_GuessUserResultBean(Context mContext, String roomUid, String showHistory) {
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getGuessUserResult(RequestParams.getGuessUserResultParams(roomUid, showHistory)).compose(new ResponseTransformer<>());
    }
}
