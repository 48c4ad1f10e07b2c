/*
 * Implements AwardContract.Model with six network calls: a user's prize for an activity, prize
 * business info by name, the actReceive request, and reading, saving and updating user Ads
 * records. Each call builds the ApiService proxy from the shared RetrofitClient and
 * ApiConfig.baseUrl(), fills parameters through RequestParams and returns the
 * ResponseTransformer-composed Observable without subscribing to it. The class holds no state, so
 * the caller decides order, for example reading Ads records before saving or updating one.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.AwardContract;
import com.nb350.nbyb.model.user.bean.ActPrizeBizInfoBean;
import com.nb350.nbyb.model.user.bean.ActReceiveBean;
import com.nb350.nbyb.model.user.bean.ActUserActPrizeBean;
import com.nb350.nbyb.model.user.bean.UserAdsBean;
import com.nb350.nbyb.model.user.bean.UserSaveAdsBean;
import com.nb350.nbyb.model.user.bean.UserUpdateAdsBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

import java.util.List;

public class AwardModelLogic implements AwardContract.Model {

    /**
     * Both actid and userid come from the caller; this class does not read the user id from any
     * session.
     */
    @Override
    public Observable<NbybHttpResponse<ActUserActPrizeBean>> getModel_ActUserActPrizeBean(Context context, String actid, String userid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getActUserActPrize(RequestParams.actUserActPrizeParams(actid, userid))
                .compose(new ResponseTransformer<ActUserActPrizeBean>());
    }

    /**
     * Looks up by bizname alone, which is passed unchanged into
     * RequestParams.actPrizeBizInfoParams.
     */
    @Override
    public Observable<NbybHttpResponse<ActPrizeBizInfoBean>> getModel_ActPrizeBizInfoBean(Context context, String bizname) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getActPrizeBizInfo(RequestParams.actPrizeBizInfoParams(bizname))
                .compose(new ResponseTransformer<ActPrizeBizInfoBean>());
    }

    /**
     * Takes the same actid and userid pair as getModel_ActUserActPrizeBean, plus aid, which is
     * also a parameter of the two Ads-editing methods below.
     */
    @Override
    public Observable<NbybHttpResponse<ActReceiveBean>> getModel_ActReceiveBean(Context context, String actid, String userid, String aid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .actReceive(RequestParams.actReceiveParams(actid, userid, aid))
                .compose(new ResponseTransformer<ActReceiveBean>());
    }

    /**
     * The payload is a List<UserAdsBean>, so the transformer is typed with that list type, and the
     * caller supplies nothing but the context.
     */
    @Override
    public Observable<NbybHttpResponse<List<UserAdsBean>>> getModel_UserAdsBean(Context context) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUserAds(RequestParams.userAdsParams())
                .compose(new ResponseTransformer<List<UserAdsBean>>());
    }

    /**
     * The arguments are forwarded in the order aid, fullname, path, pcd, town, unionid. Because
     * every one is a String, swapping fullname and path at a call site compiles without error and
     * sends the wrong values.
     */
    @Override
    public Observable<NbybHttpResponse<UserSaveAdsBean>> getModel_UserSaveAdsBean(Context context, String aid, String fullname, String path, String pcd, String town, String unionid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .saveUserAds(RequestParams.userSaveAdsParams(aid, fullname, path, pcd, town, unionid))
                .compose(new ResponseTransformer<UserSaveAdsBean>());
    }

    /**
     * Unlike the save call, this one adds mobile and puts path before fullname. The arguments
     * reach userUpdateAdsParams in exactly this signature order.
     */
    @Override
    public Observable<NbybHttpResponse<UserUpdateAdsBean>> getModel_UserUpdateAdsBean(Context context, String aid, String path, String fullname, String mobile, String pcd, String town, String unionid) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .updateUserAds(RequestParams.userUpdateAdsParams(aid, path, fullname, mobile, pcd, town, unionid))
                .compose(new ResponseTransformer<UserUpdateAdsBean>());
    }
}
