/*
 * Implements InvitationModelContract.Model with seven requests: user info, user currency, invite
 * result, paged invite list and ranking, the inviteReceive request, and coin info. Each method
 * builds an ApiService proxy from RetrofitClient.getInstance(context) with ApiConfig.baseUrl(),
 * gets its parameters from RequestParams and composes ResponseTransformer. The class holds no
 * fields, so results are not cached and calling a method twice sends two requests once each
 * Observable is subscribed.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.InvitationModelContract;
import com.nb350.nbyb.model.user.bean.InviteListBean;
import com.nb350.nbyb.model.user.bean.InviteRankingBean;
import com.nb350.nbyb.model.user.bean.InviteReceiveBean;
import com.nb350.nbyb.model.user.bean.InviteResultBean;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class InvitationModelLogic implements InvitationModelContract.Model {
    /**
     * No caller parameters; userInfoParams builds the whole request, and
     * LecturerRegisterModelLogic.getModelUserInfoBean has the same body.
     */
    @Override
    public Observable<NbybHttpResponse<UserInfoBean>> getModelUserInfoBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserInfo(RequestParams.userInfoParams())
                .compose(new ResponseTransformer<UserInfoBean>());
    }

    /**
     * Same body as GuessModelLogic.getModel_UserCurrBean, with no arguments beyond the context.
     */
    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getModel_UserCurrBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserCurr(RequestParams.userCurrParams())
                .compose(new ResponseTransformer<UserCurrBean>());
    }

    /**
     * Takes no caller arguments; the result bean comes from getInviteResult via
     * inviteResultParams.
     */
    @Override
    public Observable<NbybHttpResponse<InviteResultBean>> getModel_InviteResultBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getInviteResult(RequestParams.inviteResultParams())
                .compose(new ResponseTransformer<InviteResultBean>());
    }

    /**
     * Paged with string p and pagesize; the invite list and the ranking below take identical
     * arguments but call different endpoints.
     */
    @Override
    public Observable<NbybHttpResponse<InviteListBean>> getModel_InviteListBean(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getInviteList(RequestParams.inviteListParams(p, pagesize))
                .compose(new ResponseTransformer<InviteListBean>());
    }

    /**
     * Same paging arguments as the invite list, routed to getInviteRanking and typed as
     * InviteRankingBean.
     */
    @Override
    public Observable<NbybHttpResponse<InviteRankingBean>> getModel_InviteRankingBean(Context context, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getInviteRanking(RequestParams.inviteRankingParams(p, pagesize))
                .compose(new ResponseTransformer<InviteRankingBean>());
    }

    /**
     * giftid, benefittype and tagobj are forwarded in that order to inviteReceiveParams, and none
     * of them is checked here.
     */
    @Override
    public Observable<NbybHttpResponse<InviteReceiveBean>> getModel_InviteReceiveBean(Context context, String giftid, String benefittype, String tagobj) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .inviteReceive(RequestParams.inviteReceiveParams(giftid, benefittype, tagobj))
                .compose(new ResponseTransformer<InviteReceiveBean>());
    }

    /**
     * A third copy of the coin-info request found in AssetModelLogic and CoinDetailModelLogic;
     * only the method name differs.
     */
    @Override
    public Observable<NbybHttpResponse<UserCoinInfoBean>> getModel_UserCoinInfoBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserCoinInfo(RequestParams.userCoinInfoParams())
                .compose(new ResponseTransformer<UserCoinInfoBean>());
    }
}
