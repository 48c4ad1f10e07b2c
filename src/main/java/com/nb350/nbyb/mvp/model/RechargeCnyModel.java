/*
 * Serves the withdrawal screen with four independent requests: the coin balance, the WeChat
 * binding, the grant of a WeChat openid, and a cash withdrawal of an amount. Each builds its
 * service anew and returns the Observable for the caller to subscribe to. No order among the
 * requests is enforced here.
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
import com.nb350.nbyb.bean.user.WechatBindInfoBean;
import com.nb350.nbyb.bean.user.WechatCnyWithdrawBean;
import com.nb350.nbyb.bean.user.WechatGrantBean;

import rx.Observable;

/**
 * Requests of the withdrawal screen.
 */
public class RechargeCnyModel implements BaseModel {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<UserCoinInfoBean>> fetchCoinInfo(Context context) {
        return api(context).postUserCoinInfo(ApiParams.userCoinInfo());
    }

    public Observable<NbybHttpResponse<WechatBindInfoBean>> fetchWechatBindInfo(Context context) {
        return api(context).fetchWechatBindInfo(ApiParams.wechatBindInfoParams());
    }

    public Observable<NbybHttpResponse<WechatGrantBean>> grantWechat(Context context, String openid) {
        // The openid is forwarded as given; nothing here checks that fetchWechatBindInfo ran
        // first.
        return api(context).fetchWechatGrant(ApiParams.wechatGrantParams(openid));
    }

    public Observable<NbybHttpResponse<WechatCnyWithdrawBean>> withdraw(Context context, String amount) {
        // amount is passed on as a string, unparsed and unchecked here.
        return api(context).fetchWechatCnyWithdraw(ApiParams.wechatCnyWithdrawParams(amount));
    }
}
