/*
 * Supplies the search screen's two requests, a keyword search and a filtered list page. Each is
 * built as a fresh ApiService chain against ApiConfig.getBaseUrl and wrapped by
 * ResponseTransformer. Both return the Observable unsubscribed.
 */
package com.nb350.nbyb.model.common.logic;

import android.content.Context;

import com.nb350.nbyb.core.ApiConfig;
import com.nb350.nbyb.core.ApiService;
import com.nb350.nbyb.core.RequestParams;
import com.nb350.nbyb.model.common.bean.SearchBean;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.mvp.contract.common.SearchContract;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.network.transformer.ResponseTransformer;

import rx.Observable;

/**
 * 业务逻辑层
 * implements SearchContract.Model 必须继承
 */
public class SearchModelLogic implements SearchContract.Model {

    // 搜索
    @Override
    public Observable<NbybHttpResponse<SearchBean>> getModel_SearchBean(Context context, String s, String pagenumber, String pagesize, String filter) {
        // The four strings pass unchanged into RequestParams.searchParams, so page values arrive
        // as text, such as "1" and "20", and the caller must format them.
        Observable<NbybHttpResponse<SearchBean>> observable = RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .search(RequestParams.searchParams(s, pagenumber, pagesize, filter))
                .compose(new ResponseTransformer<SearchBean>());
        return observable;
    }


    @Override
    public Observable<NbybHttpResponse<PstbizPageListBean>> getModel_PstbizPageListBean(Context context, String mediamode, String title, String pagenumber, String pagesize, String openflag, String bizTypeCode) {
        // All six arguments are strings, so swapping any two still compiles. They must keep the
        // order mediamode, title, pagenumber, pagesize, openflag, bizTypeCode that
        // pstbizPageListParams expects.
        Observable<NbybHttpResponse<PstbizPageListBean>> observable = RetrofitClient.getInstance(context)
                .builder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getPstbizPageList(RequestParams.pstbizPageListParams(mediamode, title, pagenumber, pagesize, openflag, bizTypeCode))
                .compose(new ResponseTransformer<PstbizPageListBean>());
        return observable;
    }

}
