/*
 * Builds the asset screen's coin-balance and coupon requests as Observables. Each public method
 * gets a new service from api and passes it the parameters built by ApiParams. Nothing here
 * subscribes, picks threads or keeps state.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.coupon_center;

import rx.Observable;

/**
 * Requests of the asset screen: coin balances and the coupon counts.
 */
public class CoinCouponModel implements BaseModel {

    /**
     * Asks ApiClient for a new builder on every call and sets the base URL from
     * ServerUrls.getBaseUrl(), so that URL is read again for each request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<UserCoinInfoBean>> fetchCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    public Observable<NbybHttpResponse<coupon_center>> fetchCoupons(Context context, String status, String pageNo,
                                                                    String pageSize) {
        // status, pageNo and pageSize go to ApiParams.couponCenter unchanged and in the same order
        // as this method takes them.
        return api(context).fetchCouponCenter(ApiParams.couponCenter(status, pageNo, pageSize));
    }
}
