package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseContract;

import java.util.List;
import java.util.Map;


/**
 * Presenter of the course tab, its topic pages, the category list and the ranking. Answers go to
 * the CourseContract.View2 callbacks; the request and get names the screens call are the same
 * loads.
 */
public class CoursePresenter extends CourseContract.Presenter {

    /**
     * pstcode, pageSize, pageNo, type of /pstbiz/list; type comes back with the answer.
     */
    @Override
    public void loadCourseListByTopic(final String pstcode, final String pageSize, final String pageNo,
                                      final String type) {
        request(model.getCourseListByTopic(context, pstcode, pageSize, pageNo, type), new Result<List<pstbiz_list>>() {
            @Override
            public void show(NbybHttpResponse<List<pstbiz_list>> response) {
                view.onCourseListByTopic(response, type);
            }

            @Override
            public void retry() {
                loadCourseListByTopic(pstcode, pageSize, pageNo, type);
            }
        });
    }

    @Override
    public void loadTopics(final String rtoken, final String uid) {
        request(model.getTopicList(context, rtoken, uid), new Result<List<edu_topic>>() {
            @Override
            public void show(NbybHttpResponse<List<edu_topic>> response) {
                view.onTopics(response);
            }

            @Override
            public void retry() {
                loadTopics(rtoken, uid);
            }
        });
    }

    /**
     * pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype, bizmode of
     * /pstbiz/pagelist; type comes back with the answer.
     */
    @Override
    public void loadPagedCourses(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                                 final String orderField, final String type, final String topicId,
                                 final String vsubtype, final String bizmode) {
        request(model.getPagedCourses(context, pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype,
                bizmode), new Result<pstbiz_pagelist>() {
            @Override
            public void show(NbybHttpResponse<pstbiz_pagelist> response) {
                view.onPagedCourses(response, type);
            }

            @Override
            public void retry() {
                loadPagedCourses(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype, bizmode);
            }
        });
    }

    /**
     * cid, pageNo, typeOfList, pageSize, vType of /edu/cList.
     */
    @Override
    public void loadCourseDetail(final String cid, final String pageNo, final String typeOfList, final String pageSize,
                                 final String vType) {
        request(model.getCourseDetail(context, cid, pageNo, typeOfList, pageSize, vType), new Result<edu_cList>() {
            @Override
            public void show(NbybHttpResponse<edu_cList> response) {
                view.onCourseDetail(response);
            }

            @Override
            public void retry() {
                loadCourseDetail(cid, pageNo, typeOfList, pageSize, vType);
            }
        });
    }

    /**
     * The ids of the courses the user bought.
     */
    public void loadCourseCountMap() {
        request(model.getCourseCountMap(context), new Result<Map<String, Integer>>() {
            @Override
            public void show(NbybHttpResponse<Map<String, Integer>> response) {
                view.onCourseCountMap(response);
            }

            @Override
            public void retry() {
                loadCourseCountMap();
            }
        });
    }

    /**
     * Cancels every running request and drops the view, as the screen's onDestroy does.
     */
    @Override
    public void unsubscribeAll() {
        detach();
    }

    // ---- the names the screens call ----

    public void requestCourseCounts() {
        loadCourseCountMap();
    }

    public void getCourseCountMap() {
        loadCourseCountMap();
    }

    public void requestTopics(String rtoken, String uid) {
        loadTopics(rtoken, uid);
    }

    public void requestPagedCourses(String pageNo, String pstcode, String pageSize, String keywords, String orderField,
                                    String type, String topicId, String vsubtype, String bizmode) {
        loadPagedCourses(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype, bizmode);
    }

    /**
     * 课程列表 by topic code, page, list type (menu code), page size and category code.
     */
    public void getCourseList(String topicCode, String pageNo, String menuCode, String pageSize, String categoryCode) {
        loadCourseDetail(topicCode, pageNo, menuCode, pageSize, categoryCode);
    }
}
