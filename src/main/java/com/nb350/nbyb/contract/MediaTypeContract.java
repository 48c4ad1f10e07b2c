/*
 * Defines the category contract: the list of category types, a per-category course list and a
 * paged course list. Model returns each request as an rx Observable of NbybHttpResponse. View2
 * receives the matching response types, the course ones tagged with type_. Presenter is a
 * BasePresenter over View2 and Model with three void methods. Each method mirrors one Model
 * request without the Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import java.util.List;

import rx.Observable;

public interface MediaTypeContract {

    /**
     * onCourseList and onPagedCourse carry a type_ string beside the response, so results fetched
     * for different types can share one callback and be told apart.
     */
    interface View2 extends BaseView {

        // 栏目类型列表
        void onMediaTypes(NbybHttpResponse<mediatype_mediaTypeList> response);

        // 栏目下课程列表
        void onCourseList(NbybHttpResponse<List<pstbiz_list>> response, String type_);

        // 分页加载栏目下课程列表
        void onPagedCourse(NbybHttpResponse<pstbiz_pagelist> response, String type_);

    }

    /**
     * Paging here uses a parameter named pager rather than page, passed as a String with psize.
     * getCourseList takes psize before type_, and loadCourseList repeats that order.
     */
    interface Model extends BaseModel {

        // 分页加载栏目下课程列表
        Observable<NbybHttpResponse<pstbiz_pagelist>> getPagedCourse(Context context,
                                                                     String rtoken,
                                                                     String uid,
                                                                     String typecode,
                                                                     String type,
                                                                     String pager,
                                                                     String psize);

        // 栏目下课程列表
        Observable<NbybHttpResponse<List<pstbiz_list>>> getCourseList(Context context,
                                                                      String rtoken,
                                                                      String uid,
                                                                      String typecode,
                                                                      String psize,
                                                                      String type_);

        // 栏目类型列表
        Observable<NbybHttpResponse<mediatype_mediaTypeList>> getMediaTypes(Context context,
                                                                            String rtoken,
                                                                            String uid,
                                                                            String type,
                                                                            String pager,
                                                                            String psize);

    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        /**
         * Same arguments as getMediaTypes without the Context, in the same order.
         */
        public abstract void loadMediaTypes(String rtoken,
                                            String uid,
                                            String type,
                                            String pager,
                                            String psize);

        /**
         * Arguments follow getCourseList: typecode, then psize, then type_. Because all are
         * Strings, swapping the last two would still compile, so keep this order.
         */
        public abstract void loadCourseList(String rtoken,
                                            String uid,
                                            String typecode,
                                            String psize,
                                            String type_);

        /**
         * Arguments follow getPagedCourse in the same order, pager included.
         */
        public abstract void loadCoursePage(String rtoken,
                                            String uid,
                                            String typecode,
                                            String type,
                                            String pager,
                                            String psize);

    }
}
