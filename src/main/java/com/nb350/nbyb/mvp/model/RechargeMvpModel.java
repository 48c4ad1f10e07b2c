/*
 * Backs the recharge screen. It loads the current user, the coin balance and a position list such
 * as the recharge banner, then checks a recharge order and places it. Each method wraps one
 * ApiParams builder in one service call and returns the Observable. The model holds no state
 * between the check and the recharge.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.recharge_check;

import java.util.List;

import rx.Observable;

/**
 * Requests of the recharge screen. Callers add the schedulers.
 */
public class RechargeMvpModel implements BaseModel {

    /**
     * A new service is built per request, with the base URL read at that moment.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<UserCurrBean>> requestUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    public Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    /**
     * Items of the position pstcode, e.g. the recharge banner "recharge_act".
     */
    public Observable<NbybHttpResponse<List<pstbiz_list>>> requestPstbizList(Context context, String pstcode,
                                                                            String pageSize, String pageNo,
                                                                            String type, String code,
                                                                            String caption) {
        // This is the same six-value builder as MvpContract.fetchPstbizList, with values forwarded
        // unchanged, so an empty string stays empty rather than becoming null as in RankingModel.
        return api(context).fetchPstbizList(ApiParams.pstbizListParams(pstcode, pageSize, pageNo, type, code, caption));
    }

    public Observable<NbybHttpResponse<recharge_check>> requestRechargeCheck(Context context, String gid,
                                                                             String goodsName, String count,
                                                                             String payType, String priceType) {
        // The check takes gid, goodsName, count, payType and priceType, the same five values in
        // the same order as requestRecharge, so one set of arguments serves both calls.
        return api(context).postRechargeCheck(ApiParams.rechargeCheckParams(gid, goodsName, count, payType, priceType));
    }

    public Observable<NbybHttpResponse<RechargeBean>> requestRecharge(Context context, String gid, String goodsName,
                                                                      String count, String payType,
                                                                      String priceType) {
        // Uses rechargeParams, the five-value builder, while OrderModel.recharge posts to the same
        // postRecharge method with the eight-value courseRechargeParams.
        return api(context).postRecharge(ApiParams.rechargeParams(gid, goodsName, count, payType, priceType));
    }
}
