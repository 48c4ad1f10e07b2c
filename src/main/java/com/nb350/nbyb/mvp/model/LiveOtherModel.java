package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.HomeContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Requests of one live media-type page: its tags (child media types) and its paged list.
 */
public class LiveOtherModel implements HomeContract.Model {

    /**
     * Arguments in the order of ApiParams.pstbizPageListParams: pageNo, pstcode, pageSize,
     * keywords, orderField, type, topicId, vsubtype.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> requestBizPage(Context context, String str, String data1, String data2,
                                                                       String data3, String data4, String data5, String data6, String data7) {
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(str, data1, data2, data3, data4, data5,
                data6, data7, null, null));
    }

    /**
     * Arguments in the order of ApiParams.pstbizListParams: pstcode, pageSize, pageNo, type, code, caption.
     */
    @Override
    public Observable<NbybHttpResponse<List<pstbiz_list>>> requestBizList(Context context, String str, String data1, String data2,
                                                                         String data3, String data4, String data5) {
        return api(context).fetchPstbizList(ApiParams.pstbizListParams(str, data1, data2, data3, data4, data5));
    }

    /**
     * Arguments in the order of ApiParams.mediaTypeParams: type, level, parentCode, pageNo, pageSize.
     */
    @Override
    public Observable<NbybHttpResponse<mediatype_mediaTypeList>> requestMediaTypeList(Context context, String str, String page,
                                                                                     String size, String school, String token) {
        return api(context).fetchMediaTypeList(ApiParams.mediaTypeParams(str, page, size, school, token));
    }

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
