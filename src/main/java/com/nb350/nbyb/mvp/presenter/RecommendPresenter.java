/*
 * Loads a course's info and one page of a topic's courses for the 推荐 page, and both requests work
 * the same way. The model's observable goes through SchedulerTransformer, is subscribed with an
 * HttpCallback, and the subscription is handed to addSubscription. A response goes to its own view
 * callback and an error goes to showError. A retry calls the same method again with the arguments
 * it captured, and the two requests share no state and need no order.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.course.edu_cinfo;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RecommendContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Presenter of the course room's 推荐 page.
 */
public class RecommendPresenter extends BasePresenter<RecommendContract.RecommendCallback, RecommendContract.Model> {

    /**
     * cid is final so the retry callback can send the request again with the same id.
     */
    public void getCourseInfo(final String cid) {
        addSubscription(model.fetchCourseInfo(context, cid)
                .compose(new SchedulerTransformer<NbybHttpResponse<edu_cinfo>>())
                .subscribe(new HttpCallback<edu_cinfo>() {
                    @Override
                    public void onResponse(NbybHttpResponse<edu_cinfo> response) {
                        // The view is checked for null first, so a reply that arrives while no
                        // view is set is dropped instead of throwing.
                        if (view != null) view.onCourseInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<edu_cinfo> response) {
                        // Calling the method again builds a fresh observable and a fresh
                        // subscription rather than resubscribing the old one.
                        getCourseInfo(cid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * The courses of a topic (pstcode and topic code), sorted by sortKey, one page.
     */
    public void getPageList(final String pstcode, final String topicCode, final String sortKey, final String pageNo,
                            final String pageSize) {
        addSubscription(model.fetchPageList(context, pstcode, topicCode, sortKey, pageNo, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onPageLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        // A retry repeats the same topic, sort and page rather than moving to the
                        // next page.
                        getPageList(pstcode, topicCode, sortKey, pageNo, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
