/*
 * Supplies the teacher home page. It covers the follow flag and follow/unfollow, the teacher's
 * dynamics, a topic list, paged media, the media-center list and the media-center record. Every
 * method builds one NbybApiService call through api, with parameters from ApiParams. No state is
 * shared between the calls.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;

import rx.Observable;

/**
 * Requests of the teacher home page and its tabs. mcid is the teacher's uid.
 */
public class DynamicModel implements CommunityContract.Model {

    /**
     * The base URL is taken from ServerUrls each time a service is created.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * data is "1" when the current user follows the teacher.
     */
    @Override
    public Observable<NbybHttpResponse<String>> getMediaCenterInfo(Context context, String mcid) {
        // fetchPlainText is used because the response data is a bare String rather than a bean, so
        // the caller compares that string itself.
        return api(context).fetchPlainText(ApiParams.attenFlagParams(mcid));
    }

    /**
     * type "1" follows, "3" unfollows.
     */
    @Override
    public Observable<NbybHttpResponse<attention_attentionOperator>> getAttentionOperator(Context context, String mid,
                                                                                         String type) {
        // mid names the teacher here, and type is passed on unchanged; this method does not check
        // it.
        return api(context).fetchAttentionOperator(ApiParams.attentionParams(mid, type));
    }

    /**
     * Arguments: page, page size, teacher uid.
     */
    @Override
    public Observable<NbybHttpResponse<cbo_centerDynList>> getCenterDynamics(Context context, String page,
                                                                             String pageSize, String mcid) {
        // page, pageSize and mcid are passed to centerDynListParams in this same order.
        return api(context).fetchCenterDynList(ApiParams.centerDynListParams(page, pageSize, mcid));
    }

    /**
     * The list is not paged, so only mcid is sent.
     */
    @Override
    public Observable<NbybHttpResponse<cmty_toTList>> getToTList(Context context, String rtoken, String uid,
                                                                 String mcid) {
        // rtoken and uid are part of the CommunityContract signature, but this request never reads
        // them, so their values cannot change the result.
        return api(context).fetchCmtyToTList(ApiParams.toTListParams(mcid));
    }

    /**
     * Arguments in the order of ApiParams.pstbizPageListParams: pageNo, pstcode, pageSize,
     * keywords, orderField, type, topicId, vsubtype.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedMedia(Context context, String pageNo, String pstcode,
                                                                       String pageSize, String keywords,
                                                                       String orderField, String type, String topicId,
                                                                       String vsubtype) {
        // The eight caller values fill the first eight positions. The ninth position, which
        // CourseModel fills with bizmode, and the tenth are sent as null.
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize, keywords,
                orderField, type, topicId, vsubtype, null, null));
    }

    @Override
    public Observable<NbybHttpResponse<List<edu_mediaCList>>> getMediaCenterList(Context context, String mcid) {
        // Returns a list of media-center entries for mcid. The single cbo_mediaCenter record comes
        // from getMediaCenter below through a different endpoint.
        return api(context).fetchEduMediaCList(ApiParams.mediaCListParams(mcid));
    }

    @Override
    public Observable<NbybHttpResponse<cbo_mediaCenter>> getMediaCenter(Context context, String mcid) {
        return api(context).fetchMediaCenter(ApiParams.mediaCenterParams(mcid));
    }
}
