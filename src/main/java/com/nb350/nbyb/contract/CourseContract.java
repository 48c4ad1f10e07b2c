/*
 * Defines the course contract: course counts, course detail, per-topic course lists, paged courses
 * and the topic list. Model returns each request as an rx Observable of NbybHttpResponse. View2
 * receives these responses, two of them tagged with a type_ string. Presenter is a BasePresenter
 * over View2 and Model. Its void load methods mirror the Model arguments without the Context, and
 * unsubscribeAll has no Model counterpart.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface CourseContract {

    /**
     * onCourseCountMap gets a map from String keys to Integer counts. onCourseListByTopic and
     * onPagedCourses take a type_ string beside the response, so results fetched for different
     * types can arrive at the same callback and be kept apart.
     */
    interface View2 extends BaseView {

        // 课程统计
        void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> response);

        //加载专题或者课程
        void onCourseDetail(NbybHttpResponse<edu_cList> response);

        // 栏目下课程列表
        void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> response, String type_);

        // 批量加载校园课程列表
        void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> response, String type_);

        // 批量加载校园课表分类
        void onTopics(NbybHttpResponse<List<edu_topic>> response);

    }

    /**
     * getCourseListByTopic and getPagedCourses share rtoken, uid, topicId and type. The paged form
     * adds page, psize, o_, keywords and vsubtype, all as Strings. getCourseCountMap needs nothing
     * beyond the Context.
     */
    interface Model extends BaseModel {

        // 栏目下课程列表
        Observable<NbybHttpResponse<List<pstbiz_list>>> getCourseListByTopic(Context context,
                                                                             String rtoken,
                                                                             String uid,
                                                                             String topicId,
                                                                             String type);

        // 批量加载校园课表分类
        Observable<NbybHttpResponse<List<edu_topic>>> getTopicList(Context context, String rtoken, String uid);

        // 批量加载校园课程列表
        Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedCourses(Context context,
                                                                      String rtoken,
                                                                      String uid,
                                                                      String topicId,
                                                                      String type,
                                                                      String page,
                                                                      String psize,
                                                                      String o_,
                                                                      String keywords,
                                                                      String vsubtype);

        // 加载专题或者课程
        Observable<NbybHttpResponse<edu_cList>> getCourseDetail(Context context,
                                                                String rtoken,
                                                                String uid,
                                                                String cid,
                                                                String typeOfList,
                                                                String v_type);

        // 课程统计
        Observable<NbybHttpResponse<Map<String, Integer>>> getCourseCountMap(Context context);

    }

    /**
     * Each load method repeats its Model counterpart's arguments without Context, in the same
     * order, and returns void. loadTopics takes the rtoken and uid that getTopicList needs.
     * Because every argument is a String, the compiler cannot catch a swapped topicId and type, so
     * keep the order when calling.
     */
    abstract class Presenter extends BasePresenter<View2, Model> {

        // 栏目下课程列表
        public abstract void loadCourseListByTopic(String rtoken,
                                                   String uid,
                                                   String topicId,
                                                   String type);

        // 批量加载校园课表分类
        public abstract void loadTopics(String rtoken, String uid);

        // 批量加载校园课程列表
        public abstract void loadPagedCourses(String rtoken,
                                              String uid,
                                              String topicId,
                                              String type,
                                              String page,
                                              String psize,
                                              String o_,
                                              String keywords,
                                              String vsubtype);

        // 加载专题或者课程
        public abstract void loadCourseDetail(String rtoken,
                                              String uid,
                                              String cid,
                                              String typeOfList,
                                              String v_type);

        //取消订阅
        public abstract void unsubscribeAll();

    }
}
