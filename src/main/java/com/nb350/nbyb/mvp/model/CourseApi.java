/*
 * Implements the course room's data calls. Each method maps one CourseRoomView.Model call to one
 * NbybApiService call, with parameters built by the matching ApiParams method. It keeps no fields,
 * so the calls can be made in any order. Comments, hot reviews, praise, stats, course info,
 * chapters, grant and play URL are all keyed by the course id cid or the hour id.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.course.eduCom_comList;
import com.nb350.nbyb.bean.course.eduCom_operator;
import com.nb350.nbyb.bean.course.eduCom_reviewList;
import com.nb350.nbyb.bean.course.eduCom_userPraise;
import com.nb350.nbyb.bean.course.edu_cDataInfo;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.course.edu_grant;
import com.nb350.nbyb.bean.course.edu_playUrl;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseRoomView;
import com.nb350.nbyb.net.client.ApiClient;

import java.util.Map;

import rx.Observable;

/**
 * Requests of the course room (CourseRoomView.Model).
 */
public class CourseApi implements CourseRoomView.Model {

    @Override
    public Observable<NbybHttpResponse<eduCom_comList>> fetchComments(Context context, String pageNo, String pageSize, String cid) {
        // Plain comments use fetchCommentList, while the hot list in fetchHotComments goes to a
        // different endpoint, fetchReviewList.
        return api(context).fetchCommentList(ApiParams.courseCommentListParams(pageNo, pageSize, cid));
    }

    @Override
    public Observable<NbybHttpResponse<eduCom_reviewList>> fetchHotComments(Context context, String pageNo, String pageSize, String cid) {
        return api(context).fetchReviewList(ApiParams.courseReviewListParams(pageNo, pageSize, cid));
    }

    @Override
    public Observable<NbybHttpResponse<eduCom_userPraise>> fetchUserPraise(Context context, String cid) {
        // Only cid is sent; no user value is passed in here.
        return api(context).fetchUserPraise(ApiParams.praiseParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_cDataInfo>> fetchCourseStats(Context context, String cid) {
        return api(context).fetchCourseDataInfo(ApiParams.courseDataInfoParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<eduCom_operator>> postOperation(Context context, String commentId, String recipientId,
                                                                      String targetType, String targetId, String content,
                                                                      String type, String cid) {
        // The seven strings reach operatorParams in the order this method receives them. The same
        // endpoint serves different operations, and type selects which one.
        return api(context).postEduComOperator(ApiParams.operatorParams(commentId, recipientId, targetType, targetId,
                content, type, cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid) {
        return api(context).fetchEduCinfo(ApiParams.courseInfoParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_chList>> fetchChapterList(Context context, String cid) {
        return api(context).fetchEduChList(ApiParams.courseChapterListParams(cid));
    }

    @Override
    public Observable<NbybHttpResponse<edu_grant>> fetchGrant(Context context, String cid, String hourId) {
        // A grant needs both the course and the lesson hour, while fetchPlayUrl below is keyed by
        // hourId alone.
        return api(context).fetchEduGrant(ApiParams.courseGrantParams(cid, hourId));
    }

    @Override
    public Observable<NbybHttpResponse<edu_playUrl>> fetchPlayUrl(Context context, String hourId) {
        return api(context).fetchPlayUrl(ApiParams.coursePlayUrlParams(hourId));
    }

    @Override
    public Observable<NbybHttpResponse<Map<String, Integer>>> fetchCounts(Context context) {
        // Despite its name, this method calls the purchased-course-ids endpoint. It is the same
        // call CourseModel.getCourseCountMap makes, and it returns the same map type.
        return api(context).fetchPurchasedCourseIds(ApiParams.purchasedCourseIdsParams());
    }

    /**
     * A new service is built on each call, with the base URL read from ServerUrls.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
