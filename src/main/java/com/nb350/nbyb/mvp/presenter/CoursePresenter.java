package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.contract.CourseContract;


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
        execute(model.getCourseListByTopic(context, pstcode, pageSize, pageNo, type),
                (v, r) -> v.onCourseListByTopic(r, type));
    }

    @Override
    public void loadTopics(final String rtoken, final String uid) {
        execute(model.getTopicList(context, rtoken, uid), (v, r) -> v.onTopics(r));
    }

    /**
     * pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype, bizmode of
     * /pstbiz/pagelist; type comes back with the answer.
     */
    @Override
    public void loadPagedCourses(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                                 final String orderField, final String type, final String topicId,
                                 final String vsubtype, final String bizmode) {
        execute(model.getPagedCourses(context, pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype,
                bizmode), (v, r) -> v.onPagedCourses(r, type));
    }

    /**
     * cid, pageNo, typeOfList, pageSize, vType of /edu/cList.
     */
    @Override
    public void loadCourseDetail(final String cid, final String pageNo, final String typeOfList, final String pageSize,
                                 final String vType) {
        execute(model.getCourseDetail(context, cid, pageNo, typeOfList, pageSize, vType),
                (v, r) -> v.onCourseDetail(r));
    }

    /**
     * The ids of the courses the user bought.
     */
    public void loadCourseCountMap() {
        execute(model.getCourseCountMap(context), (v, r) -> v.onCourseCountMap(r));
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
