/*
 * Wraps four server calls as RxJava Observables for the live-remind screen: the followed list, one
 * reminder setting, a set-all reminder and the current user's profile. Every method takes the same
 * path. The client from RetrofitClient.getInstance gives a builder, which is pointed at
 * ApiConfig's base URL and creates an ApiService. One endpoint is called with parameters from
 * RequestParams, and ResponseTransformer is composed over the result. The class has no fields, so
 * its calls share no state and can be made in any order. Nothing here subscribes, so when the
 * request runs is up to the caller.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.LiveRemindContract;
import com.nb350.nbyb.model.user.bean.AttentionListBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class LiveRemindModelLogic implements LiveRemindContract.LiveRemindModel {

    // 获取关注列表
    @Override
    public Observable<NbybHttpResponse<AttentionListBean>> getModelAttentionListBean(Context mContext, String roomId, String page) {
        // roomId and page go to RequestParams.attentionList as strings, unchanged; no paging
        // arithmetic or range check happens here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getAttentionList(RequestParams.attentionList(roomId, page))
                .compose(new ResponseTransformer<>());
    }

    // 我的-设置提醒
    @Override
    public Observable<NbybHttpResponse<String>> getModelRemindBean(Context mContext, String remindTime, String subCode) {
        // remindTime and subCode are forwarded as given; the reply body is typed as a plain
        // String, so no bean is parsed for this call.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .remind(RequestParams.remind(remindTime, subCode))
                .compose(new ResponseTransformer<>());
    }

    // 我的-全部提醒设置
    @Override
    public Observable<NbybHttpResponse<String>> getModelRemindAllBean(Context mContext, String subCode) {
        // Only subCode is sent, with no time value, unlike the single-reminder call above.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .remindAll(RequestParams.remindAll(subCode))
                .compose(new ResponseTransformer<>());
    }

    // 获取个人用户信息
    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getModelUserCurrBean(Context mContext) {
        // Takes no arguments besides the Context; the request parameters come wholly from
        // RequestParams.userCurr.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCurr(RequestParams.userCurr())
                .compose(new ResponseTransformer<>());
    }
}
