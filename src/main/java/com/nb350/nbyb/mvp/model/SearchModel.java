/*
 * Builds the search screen's three requests: the keyword search, the hot-keyword list and the
 * course page list. Each method gets the service through api, turns its String arguments into a
 * parameter map with ApiParams and returns the Observable unsubscribed. The SearchContract
 * presenter supplies the Context and subscribes.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.mvp.contract.SearchContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the search screen.
 */
public class SearchModel implements SearchContract.Model {

    /**
     * Resolves the base URL again on each request instead of keeping a service in a field.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * Paging values arrive as Strings and are passed on unparsed, so pageNo "1" with pageSize "20"
     * reaches ApiParams exactly as written.
     */
    @Override
    public Observable<NbybHttpResponse<SearchBean>> requestSearch(Context context, String pageNo, String pageSize,
                                                                  String type, String keywords) {
        return api(context).postSearch(ApiParams.searchParams(pageNo, pageSize, type, keywords));
    }

    /**
     * Asks for the hot keywords, paged by the same String pageNo and pageSize as the search.
     */
    @Override
    public Observable<NbybHttpResponse<search_hotList>> requestHotList(Context context, String pageNo, String pageSize) {
        return api(context).fetchSearchHotList(ApiParams.searchHotListParams(pageNo, pageSize));
    }

    /**
     * All eight arguments are Strings, so the compiler can't catch swapped positions; keep the
     * order pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> requestPageList(Context context, String pageNo, String pstcode,
                                                                         String pageSize, String keywords,
                                                                         String orderField, String type,
                                                                         String topicId, String vsubtype) {
        // The last two parameters of pstbizPageListParams are always passed as null from this
        // screen.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize,
                keywords, orderField, type, topicId, vsubtype, null, null));
    }
}
