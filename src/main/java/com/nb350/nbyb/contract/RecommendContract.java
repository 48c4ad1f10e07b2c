package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import rx.Observable;

/**
 * 课程房间的推荐课程: the course's topic, then the courses of that topic, sorted and paged.
 */
public interface RecommendContract {

    interface RecommendCallback extends BaseView {

        // 课程信息，带所属主题
        void onCourseInfoLoaded(NbybHttpResponse<edu_cinfo> response);

        // 主题下的课程，分页
        void onPageLoaded(NbybHttpResponse<pstbiz_pagelist> response);
    }

    interface Model extends BaseModel {

        Observable<NbybHttpResponse<edu_cinfo>> fetchCourseInfo(Context context, String cid);

        /**
         * pstcode and type pick the topic's list, orderField the sort ("subscribe", "prize").
         */
        Observable<NbybHttpResponse<pstbiz_pagelist>> fetchPageList(Context context, String pstcode, String type,
                                                                   String orderField, String pageNo, String pageSize);
    }
}
