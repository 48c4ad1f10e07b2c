/*
 * Implements the two requests of the recommend model. Each method builds a service through
 * api(context) and returns the Retrofit Observable without subscribing, so the caller chooses the
 * threads and the subscriber.
 */
package com.nb350.nbyb.mvp.view;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RecommendContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the course room's 推荐 page (RecommendContract.Model).
 */
public class RecommendView implements RecommendContract.Model {

    @Override
    public Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid) {
        return api(context).fetchEduCinfo(ApiParams.courseInfoParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> fetchPageList(Context context, String pstcode, String type,
                                                                      String orderField, String pageNo, String pageSize) {
        // The helper's arguments go by position, not in this method's order: pageNo, pstcode and
        // pageSize come first, orderField and type are fifth and sixth, and every other slot gets
        // null.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize, null,
                orderField, type, null, null, null, null));
    }

    /**
     * Builds a new service proxy on each call, but RetrofitClient caches the Retrofit per base
     * URL, so the HTTP client is shared.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
