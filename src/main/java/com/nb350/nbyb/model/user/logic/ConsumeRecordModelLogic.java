/*
 * Fetches one page of the user's cost list, filtered by type and year, for
 * ConsumeRecordModelContract.Model through the shared Retrofit client chain and
 * ResponseTransformer.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.ConsumeRecordModelContract;
import com.nb350.nbyb.model.user.bean.UsercostListBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class ConsumeRecordModelLogic implements ConsumeRecordModelContract.Model {
    /**
     * All four arguments are strings forwarded to usercostListParams without parsing, so a
     * non-numeric year or page number is not rejected here.
     */
    @Override
    public Observable<NbybHttpResponse<UsercostListBean>> getModelUsercostListBean(Context context, String type, String year, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getUsercostList(RequestParams.usercostListParams(type, year, p, pagesize))
                .compose(new ResponseTransformer<UsercostListBean>());
    }
}
