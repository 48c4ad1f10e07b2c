/*
 * Collects the current user's requests: account info, coin info, sign-in status, signing in, the
 * list of followed users and following or unfollowing. Each method gets the service through api,
 * builds parameters with ApiParams and returns the Observable without subscribing.
 * requestSignStatus only reads the state, while requestSign performs the sign-in.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests about the current user: profile, coins, daily sign-in, and the follow list with its
 * follow action. Callers add the schedulers.
 */
public class UserModel implements BaseModel {

    /**
     * Builds the service against ServerUrls.getBaseUrl() on every call.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * Takes no user id; userCurr() builds every parameter.
     */
    public Observable<NbybHttpResponse<UserCurrBean>> requestUserCurr(Context context) {
        return api(context).fetchUserCurr(ApiParams.userCurr());
    }

    /**
     * Coin info, also without caller input.
     */
    public Observable<NbybHttpResponse<UserCoinInfoBean>> requestCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    /**
     * Whether today's sign-in is done.
     */
    public Observable<NbybHttpResponse<UserGetSignBean>> requestSignStatus(Context context) {
        // Reads the sign state only; requestSign is the call that signs in.
        return api(context).fetchUserGetSign(ApiParams.userGetSignParams());
    }

    /**
     * Performs today's sign-in; parameters come wholly from ApiParams.userSignParams().
     */
    public Observable<NbybHttpResponse<UserSignBean>> requestSign(Context context) {
        return api(context).fetchUserSign(ApiParams.userSignParams());
    }

    /**
     * pageNo and pageSize go unchanged into attentionListParams.
     */
    public Observable<NbybHttpResponse<attention_attentionList>> requestAttentionList(Context context, String pageNo,
                                                                                     String pageSize) {
        return api(context).fetchAttentionList(ApiParams.attentionListParams(pageNo, pageSize));
    }

    /**
     * operator "1" follows, "3" unfollows.
     */
    public Observable<NbybHttpResponse<attention_attentionOperator>> requestAttentionOperator(Context context,
                                                                                             String teacherUid,
                                                                                             String operator) {
        // teacherUid is passed before operator; both are Strings, so keep that order.
        return api(context).fetchAttentionOperator(ApiParams.attentionParams(teacherUid, operator));
    }
}
