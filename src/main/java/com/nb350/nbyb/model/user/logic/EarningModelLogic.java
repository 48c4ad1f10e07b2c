/*
 * Requests a page of TeacherGainListBean data for EarningContract.Model, filtered by type, subtype
 * and rangeid. It uses the same stateless Retrofit and ResponseTransformer chain as the other
 * model classes in this package.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.contract.user.EarningContract;
import com.nb350.nbyb.model.user.bean.TeacherGainListBean;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class EarningModelLogic implements EarningContract.Model  {
    /**
     * The five string arguments go to teacherGainListParams in their declared order. Nothing is
     * defaulted here, so null values are passed on as they are.
     */
    @Override
    public Observable<NbybHttpResponse<TeacherGainListBean>> getModelTeacherGainListBean(Context context, String type, String subtype, String rangeid, String p, String pagesize) {
        return RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.baseUrl())
                .create(ApiService.class)
                .getTeacherGainList(RequestParams.teacherGainListParams(type, subtype, rangeid, p, pagesize))
                .compose(new ResponseTransformer<TeacherGainListBean>());
    }
}
