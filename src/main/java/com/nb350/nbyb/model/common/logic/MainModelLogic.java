/*
 * Supplies the main screen's model calls. Each method builds an ApiService for
 * ApiConfig.getBaseUrl, calls one endpoint with parameters from RequestParams, applies
 * ResponseTransformer and returns the Observable. Neither method subscribes, so the caller decides
 * when the request starts and which thread observes it.
 */
package com.nb350.nbyb.model.common.logic;

import android.content.Context;

import com.nb350.nbyb.core.ApiConfig;
import com.nb350.nbyb.core.ApiService;
import com.nb350.nbyb.core.RequestParams;
import com.nb350.nbyb.model.common.bean.SysUpdateBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.mvp.contract.common.MainContract;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.network.transformer.ResponseTransformer;

import rx.Observable;

/**
 * 业务逻辑层
 * implements MainContract.Model 必须继承
 */
public class MainModelLogic implements MainContract.Model {

    // 用户信息
    @Override
    public Observable<NbybHttpResponse<UserCurrBean>> getModel_UserCurrBean(Context context) {
        // The base URL is read from ApiConfig on every call, so a change there applies to the next
        // request built here.
        Observable<NbybHttpResponse<UserCurrBean>> observable = RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getUserCurr(RequestParams.userCurrParams())
                .compose(new ResponseTransformer<UserCurrBean>());
        return observable;
    }


    // 获取更新
    @Override
    public Observable<NbybHttpResponse<SysUpdateBean>> getModel_SysUpdateBean(Context context) {
        // Same chain as the user call; only the endpoint, its parameters and the result type
        // differ.
        Observable<NbybHttpResponse<SysUpdateBean>> observable = RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getSysUpdate(RequestParams.sysUpdateParams())
                .compose(new ResponseTransformer<SysUpdateBean>());
        return observable;
    }


}
