/*
 * Serves the prize and address screens. It lists the user's prizes, shows one prize, claims a
 * prize to a phone and address, and reads, adds and edits delivery addresses along with the region
 * list used to fill them. Each method builds the service through api and its parameters through
 * ApiParams, then returns the Observable unsubscribed. A claim needs an addressId, so the address
 * requests here supply the ids receivePrize expects.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.common.AreaBean;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;

import java.util.List;

import rx.Observable;

/**
 * Requests of the prize screens: the user's prizes, claiming one, and the delivery address.
 */
public class UserAdsModel implements BaseModel {

    /**
     * Builds the service against the current base URL for every request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * Returns one page of the user's prizes; pageNo and pageSize go in as Strings.
     */
    public Observable<NbybHttpResponse<ActUserActPrizeBean>> fetchUserPrize(Context context, String pageNo,
                                                                            String pageSize) {
        return api(context).fetchActUserActPrize(ApiParams.userActPrizeParams(pageNo, pageSize));
    }

    /**
     * Looks up a single prize by prizeId.
     */
    public Observable<NbybHttpResponse<ActPrizeBizInfoBean>> fetchPrizeInfo(Context context, String prizeId) {
        return api(context).fetchActPrizeBizInfo(ApiParams.prizeBizInfoParams(prizeId));
    }

    /**
     * Parameter order is phone, prizeId, addressId; all three are Strings, so a swap still
     * compiles.
     */
    public Observable<NbybHttpResponse<ActReceiveBean>> receivePrize(Context context, String phone, String prizeId,
                                                                     String addressId) {
        return api(context).fetchActReceive(ApiParams.actReceiveParams(phone, prizeId, addressId));
    }

    /**
     * Takes no arguments and answers the user's whole address list as a List.
     */
    public Observable<NbybHttpResponse<List<UserAdsBean>>> fetchAds(Context context) {
        return api(context).fetchUserAds(ApiParams.userAdsParams());
    }

    /**
     * Adds a new address; unlike updateAds it sends no id.
     */
    public Observable<NbybHttpResponse<UserSaveAdsBean>> saveAds(Context context, String other, String detailAddress,
                                                                 String province, String phone, String city,
                                                                 String name) {
        // The order other, detailAddress, province, phone, city, name must match userSaveAdsParams
        // exactly, since every argument is a String.
        return api(context).fetchUserSaveAds(ApiParams.userSaveAdsParams(other, detailAddress, province, phone, city, name));
    }

    /**
     * Edits an existing address, sending the same six fields as saveAds plus the id of the record.
     */
    public Observable<NbybHttpResponse<UserUpdateAdsBean>> updateAds(Context context, String other,
                                                                     String detailAddress, String province,
                                                                     String phone, String city, String name,
                                                                     String id) {
        // id goes last, after the six address fields, in the same order saveAds uses.
        return api(context).fetchUserUpdateAds(ApiParams.userUpdateAdsParams(other, detailAddress, province, phone,
                city, name, id));
    }

    /**
     * Sends the same request as UserInfoModel.requestAreaList and answers provinces as a List.
     */
    public Observable<NbybHttpResponse<List<AreaBean.ProvinceBean>>> fetchAreaList(Context context) {
        return api(context).fetchAreaList(ApiParams.areaListParams());
    }
}
