/*
 * Supplies GuessModelContract.Model with four requests: paged own and joined guess lists, the
 * options of one guess by gid, and the user's currency info. Each method builds the ApiService on
 * its own from the shared RetrofitClient and the ApiConfig base URL, so the calls need no
 * particular order and share no state in this class.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.GuessModelContract;
import com.nb350.nbyb.model.user.bean.GuessJoinListBean;
import com.nb350.nbyb.model.user.bean.GuessOptionsBean;
import com.nb350.nbyb.model.user.bean.GuessOwnListBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class GuessModelLogic implements GuessModelContract.Model {
    /**
     * Takes type, showabout, p and pagesize. getModel_GuessJoinListBean has the same signature,
     * but this method calls getGuessOwnList, so the two differ only in endpoint, parameter builder
     * and result bean.
     */
    @Override
    public Observable<NbybHttpResponse<GuessOwnListBean>> getModel_GuessOwnListBean(Context context, String type, String showabout, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getGuessOwnList(RequestParams.guessOwnListParams(type, showabout, p, pagesize))
                .compose(new ResponseTransformer<GuessOwnListBean>());
    }

    /**
     * Uses the same argument set as the own-list call but its own guessJoinListParams builder, so
     * changing one builder leaves the other request unchanged.
     */
    @Override
    public Observable<NbybHttpResponse<GuessJoinListBean>> getModel_GuessJoinListBean(Context context, String type, String showabout, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getGuessJoinList(RequestParams.guessJoinListParams(type, showabout, p, pagesize))
                .compose(new ResponseTransformer<GuessJoinListBean>());
    }

    /**
     * gid is the only input, and guessOptionsParams receives it unchanged.
     */
    @Override
    public Observable<NbybHttpResponse<GuessOptionsBean>> getModel_GuessOptionsBean(Context context, String gid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getGuessOptions(RequestParams.guessOptionsParams(gid))
                .compose(new ResponseTransformer<GuessOptionsBean>());
    }

    /**
     * Same body as InvitationModelLogic.getModel_UserCurrBean; it needs nothing from the caller
     * except the context.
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
}
