/*
 * Builds the invitation screens' requests: ranking, invite list, the invite result, opening a red
 * packet, and the current user's currency, profile and coin info. Each method creates a service
 * through api and returns one Observable. No fields are kept, so the calls do not depend on each
 * other's order.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.contract.InviteContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the invitation screens (我的红包, 邀请排行榜).
 */
public class InviteModel implements InviteContract.Model {

    /**
     * A new service is made per call, and the base URL is read from ServerUrls each time.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    @Override
    public Observable<NbybHttpResponse<InviteRankingBean>> getInviteRanking(Context context, String pageNo,
                                                                            String pageSize) {
        // pageNo and pageSize are forwarded in this order, unchanged.
        return api(context).fetchInviteRanking(ApiParams.inviteRankingParams(pageNo, pageSize));
    }

    /**
     * Opens a red packet: giftid and benefittype name the prize, tagobj the packet ("1"
     * registration, "2" invitation).
     */
    @Override
    public Observable<NbybHttpResponse<InviteReceiveBean>> getInviteReceive(Context context, String giftid,
                                                                            String benefittype, String tagobj) {
        // giftid, benefittype and tagobj go to inviteReceiveParams in the same order. No value is
        // checked here.
        return api(context).fetchInviteReceive(ApiParams.inviteReceiveParams(giftid, benefittype, tagobj));
    }

    @Override
    public Observable<NbybHttpResponse<InviteListBean>> getInviteList(Context context, String pageNo, String pageSize) {
        // The same paging pair as getInviteRanking, sent to a different endpoint.
        return api(context).fetchInviteList(ApiParams.inviteListParams(pageNo, pageSize));
    }

    @Override
    public Observable<NbybHttpResponse<InviteResultBean>> getInviteResult(Context context) {
        // This and the three calls below take no caller values besides the context, so ApiParams
        // builds their parameters alone.
        return api(context).fetchInviteResult(ApiParams.inviteResultParams());
    }

    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getUserInfo(Context context) {
        // Profile data is requested through postUserInfo.
        return api(context).postUserInfo(ApiParams.userInfoParams());
    }

    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getCoinInfo(Context context) {
        // This is the same endpoint and parameters as fetchCoinInfo in CoinCouponModel and
        // CoinDetailModel.
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }
}
