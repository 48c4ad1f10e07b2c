/*
 * Provides the app-config request as an Observable. It is built from the shared RetrofitClient,
 * ApiConfig's config and RequestParams, then passed through ResponseTransformer. SplashModelLogic
 * builds the identical chain.
 */
package com.nb350.nbyb.model.home.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.main.contract.DebugModelContract;
import com.nb350.nbyb.model.common.bean.AppConfBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class DebugModelLogic implements DebugModelContract.Model {

    @Override
    public Observable<NbybHttpResponse<AppConfBean>> getModel_AppConfBean(Context mContext) {
        // setConfig runs before create, so the service proxy is built with the config current at
        // this call.
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getAppConf(RequestParams.getAppConfParams()).compose(new ResponseTransformer<>());
    }
}
