/*
 * Supplies the app-config request as an Observable, using the same chain as DebugModelLogic:
 * shared RetrofitClient, ApiConfig's current config, ApiService.getAppConf with
 * RequestParams.getAppConfParams(), then ResponseTransformer.
 */
package com.nb350.nbyb.model.home.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.main.contract.SplashModelContract;
import com.nb350.nbyb.model.common.bean.AppConfBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class SplashModelLogic implements SplashModelContract.Model {

    @Override
    public Observable<NbybHttpResponse<AppConfBean>> getModel_AppConfBean(Context mContext) {
        // Needs only the context. Every request parameter comes from RequestParams, so callers
        // cannot vary it.
        return RetrofitClient.getInstance(mContext).getRetrofit().setConfig(ApiConfig.getConfig()).create(ApiService.class).getAppConf(RequestParams.getAppConfParams()).compose(new ResponseTransformer<>());
    }
}
