/*
 * Builds the watch-history requests for live, video and course, the clear-history call and the
 * recommended page list. Each list method fixes its own kind code and turns empty strings into
 * null through emptyToNull before building parameters. No state is kept between calls.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_course;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.contract.HistoryContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the watch history screens. History kinds are told apart by type: "1" live, "2"
 * video, "3" course.
 */
public class HistoryModel implements HistoryContract.Model {

    /**
     * The service is recreated for every request, using the base URL from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * The recommended list shown when a history is empty: a pstbiz page list.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedHistory(Context context, String pageNo,
                                                                         String pstcode, String pageSize,
                                                                         String keywords, String orderField,
                                                                         String type) {
        // pageNo, pstcode and pageSize are passed as given. keywords, orderField and type become
        // null when empty. The last four positions are always null, so topic and subtype filters
        // are never sent from here.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize,
                emptyToNull(keywords), emptyToNull(orderField), emptyToNull(type), null, null, null, null));
    }

    @Override
    public Observable<NbybHttpResponse<history_historyList_newVideo>> getVideoHistory(Context context, String pageNo,
                                                                                      String pageSize) {
        // The kind code is fixed inside each list method, so this method can only ever request
        // video history. Only the paging values come from the caller.
        return api(context).fetchHistoryListNewVideo(ApiParams.historyListParams("2", emptyToNull(pageNo),
                emptyToNull(pageSize)));
    }

    @Override
    public Observable<NbybHttpResponse<history_historyList_live>> getLiveHistory(Context context, String pageNo,
                                                                                 String pageSize) {
        // The same call as getVideoHistory, with kind "1" and a live-history result bean.
        return api(context).fetchHistoryListLive(ApiParams.historyListParams("1", emptyToNull(pageNo),
                emptyToNull(pageSize)));
    }

    @Override
    public Observable<NbybHttpResponse<history_historyList_course>> getCourseHistory(Context context, String pageNo,
                                                                                     String pageSize) {
        // The same call again, with kind "3" and the course-history bean.
        return api(context).fetchHistoryListCourse(ApiParams.historyListParams("3", emptyToNull(pageNo),
                emptyToNull(pageSize)));
    }

    /**
     * type: "1" clears the live history, "2" the video history.
     */
    @Override
    public Observable<NbybHttpResponse<history_clearHistory>> clearHistoryRemote(Context context, String type) {
        // Unlike the list methods, type is passed on unchanged, so "" is sent as it is and not
        // turned into null.
        return api(context).fetchClearHistory(ApiParams.clearHistoryParams(type));
    }

    /**
     * The screens pass "" for "server default"; such values are left out of the request.
     */
    private static String emptyToNull(String value) {
        // Only null and "" become null; "0" and " " are sent as they are.
        return value == null || value.isEmpty() ? null : value;
    }
}
