/*
 * Gathers the data the live chat page needs: guess rounds and a user's guess results, gifts, call
 * business info, dictionary children, the IM server of a live, the coin balance, an album and the
 * user's status in a room. Every method maps its arguments into one ApiParams builder, sends it
 * through a freshly created service and returns the Observable. The class holds no fields, so the
 * calls share no state and need no order.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.GiftListBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.GetUserStatOfRoomBean;
import com.nb350.nbyb.bean.live.GuessInfoBean;
import com.nb350.nbyb.bean.live.GuessUserResultBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.dict_child;
import com.nb350.nbyb.bean.video.nmvideo_tAlbum;
import com.nb350.nbyb.contract.LiveContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Requests of the live room's chat page (LiveIMFragment).
 */
public class LiveTalkModel implements LiveContract.Model {

    /**
     * str is the guess id, str1 the winning option ids, comma-separated.
     */
    @Override
    public Observable<NbybHttpResponse<List<GuessUserResultBean>>> requestGuessResults(Context context, String str,
                                                                                      String str1) {
        // The comma-separated id string is passed on as one value and is not split here.
        return api(context).fetchGuessUserResult(ApiParams.guessUserResultParams(str, str1));
    }

    @Override
    public Observable<NbybHttpResponse<List<GiftListBean>>> requestGiftList(Context context, String str) {
        return api(context).fetchGiftList(ApiParams.giftListParams());
    }

    @Override
    public Observable<NbybHttpResponse<List<GuessInfoBean>>> requestGuessList(Context context, String str) {
        // The reply is a list of GuessInfoBean, so the single string str can yield several
        // entries.
        return api(context).fetchGuessInfo(ApiParams.guessInfoParams(str));
    }

    @Override
    public Observable<NbybHttpResponse<CallbizInfoBean>> requestCallbizInfo(Context context, String str) {
        return api(context).fetchCallbizInfo(ApiParams.callbizInfoParams(str));
    }

    @Override
    public Observable<NbybHttpResponse<List<dict_child>>> requestDictChildren(Context context, String phone_token) {
        // phone_token is the only argument to dictChildParams, the same builder that
        // MvpContract.fetchDictList feeds with its dictKey.
        return api(context).fetchDictChild(ApiParams.dictChildParams(phone_token));
    }

    @Override
    public Observable<NbybHttpResponse<ImServerBean>> requestImServer(Context context, String liveId) {
        // The IM server lookup is keyed by liveId; RoomModel.fetchImServer builds the same request
        // from a roomId.
        return api(context).fetchIMServer(ApiParams.imServerParams(liveId));
    }

    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context) {
        // This is the same coin-info request as in LiveRecommendModel and OrderModel, built from
        // ApiParams.userCoinInfo() with no arguments.
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    @Override
    public Observable<NbybHttpResponse<nmvideo_tAlbum>> requestAlbum(Context context, String albumId) {
        return api(context).fetchTAlbum(ApiParams.albumInfo(albumId));
    }

    /**
     * str is the user id, str1 the room id.
     */
    @Override
    public Observable<NbybHttpResponse<GetUserStatOfRoomBean>> requestUserStatOfRoom(Context context, String str,
                                                                                    String str1) {
        return api(context).fetchGetUserStatOfRoom(ApiParams.userStatOfRoomParams(str, str1));
    }

    /**
     * Builds the service anew on each request, from the ApiClient for this context and the base
     * URL read at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
