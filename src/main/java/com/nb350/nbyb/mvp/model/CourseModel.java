package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Requests of the course tab, the category list and the course ranking (CourseContract). Each
 * argument is passed on in the order of the ApiParams method named on it.
 */
public class CourseModel implements CourseContract.Model {

    /**
     * Arguments in the order of ApiParams.pstbizListParams: pstcode, pageSize, pageNo, type.
     */
    @Override
    public Observable<NbybHttpResponse<List<pstbiz_list>>> getCourseListByTopic(Context context, String pstcode,
                                                                                String pageSize, String pageNo,
                                                                                String type) {
        return api(context).fetchPstbizList(ApiParams.pstbizListParams(pstcode, pageSize, pageNo, type, null, null));
    }

    @Override
    public Observable<NbybHttpResponse<List<edu_topic>>> getTopicList(Context context, String rtoken, String uid) {
        return api(context).fetchEduTopics(ApiParams.eduTopicParams(rtoken, uid));
    }

    /**
     * Arguments in the order of ApiParams.pstbizPageListParams: pageNo, pstcode, pageSize,
     * keywords, orderField, type, topicId, vsubtype, bizmode.
     */
    @Override
    public Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedCourses(Context context, String pageNo, String pstcode,
                                                                        String pageSize, String keywords, String orderField,
                                                                        String type, String topicId, String vsubtype,
                                                                        String bizmode) {
        return api(context).fetchPstbizPageList(ApiParams.pstbizPageListParams(pageNo, pstcode, pageSize, keywords,
                orderField, type, topicId, vsubtype, bizmode, null));
    }

    /**
     * Arguments in the order of ApiParams.courseListParams: cid, pageNo, typeOfList, pageSize,
     * vType.
     */
    @Override
    public Observable<NbybHttpResponse<edu_cList>> getCourseDetail(Context context, String cid, String pageNo,
                                                                  String typeOfList, String pageSize, String vType) {
        return api(context).fetchEduCList(ApiParams.courseListParams(cid, pageNo, typeOfList, pageSize, vType));
    }

    /**
     * The courses the user bought, as keys (course ids) of the map.
     */
    @Override
    public Observable<NbybHttpResponse<Map<String, Integer>>> getCourseCountMap(Context context) {
        return api(context).fetchPurchasedCourseIds(ApiParams.purchasedCourseIdsParams());
    }

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
