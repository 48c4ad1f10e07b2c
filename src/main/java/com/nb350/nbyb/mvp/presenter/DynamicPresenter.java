/*
 * Fetches the data of one teacher's home page from the model and hands each result to a matching
 * view callback. All seven loaders share one shape. The model call returns an observable, which is
 * composed with SchedulerTransformer and subscribed with an anonymous HttpCallback, and the
 * subscription is registered with addSubscription. A response goes to its view method, onRetry
 * reissues the same call with the captured arguments, and onError goes to showError. Delivery is
 * skipped whenever the view is null. The loaders share no state beyond the inherited model, view
 * and context, so they can be called in any order.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

/**
 * Teacher home page: the header data, the follow state and action, and the lists of its four tabs
 * (dynamics, courses, videos, communities). Every uid is the teacher's.
 */
public class DynamicPresenter extends BasePresenter<CommunityContract.View2, CommunityContract.Model> {

    /**
     * Header data, delivered to onMediaCenter.
     */
    public void loadMediaCenter(final String uid) {
        // The callback captures uid, so a retry asks for the same teacher again. Each retry goes
        // through addSubscription anew instead of reusing this subscription.
        addSubscription(model.getMediaCenter(context, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_mediaCenter>>())
                .subscribe(new HttpCallback<cbo_mediaCenter>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_mediaCenter> response) {
                        // The null check drops the response when no view is attached at delivery
                        // time, instead of throwing.
                        if (view != null) view.onMediaCenter(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_mediaCenter> response) {
                        // The retry recurses into the loader with the same uid. There is no
                        // counter here, so how often this runs depends only on when HttpCallback
                        // calls onRetry.
                        loadMediaCenter(uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Errors from every loader in this class go to the one showError callback,
                        // so the view cannot tell from the call alone which request failed.
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Follow state ("1" followed), delivered to onMediaCenterInfo.
     */
    public void loadAttentionStatus(final String uid) {
        // The response body is a plain String rather than a bean, so the view compares its data
        // itself; nothing here parses it.
        addSubscription(model.getMediaCenterInfo(context, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        if (view != null) view.onMediaCenterInfo(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        loadAttentionStatus(uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * op "1" follows, "3" unfollows. onAttentionOperate gets the op back with the response.
     */
    public void attentionOperate(final String uid, final String op) {
        // The retry and the delivery both capture op. A retry of an unfollow sends "3" again, and
        // onAttentionOperate receives "3" with the response so the view knows which action it
        // answers.
        addSubscription(model.getAttentionOperator(context, uid, op)
                .compose(new SchedulerTransformer<NbybHttpResponse<attention_attentionOperator>>())
                .subscribe(new HttpCallback<attention_attentionOperator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<attention_attentionOperator> response) {
                        if (view != null) view.onAttentionOperate(response, op);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<attention_attentionOperator> response) {
                        attentionOperate(uid, op);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * One page of the teacher's dynamics, delivered to onCenterDynamics.
     */
    public void getCenterDynList(final String page, final String pageSize, final String uid) {
        // page and pageSize are passed through untouched. Paging state such as the next page
        // number lives with the caller, which must pass it on each call.
        addSubscription(model.getCenterDynamics(context, page, pageSize, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_centerDynList>>())
                .subscribe(new HttpCallback<cbo_centerDynList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_centerDynList> response) {
                        if (view != null) view.onCenterDynamics(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_centerDynList> response) {
                        // A retry fetches the same page again rather than the next one.
                        getCenterDynList(page, pageSize, uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * The teacher's courses, delivered to onMediaCenterList.
     */
    public void loadMediaCenterList(final String uid) {
        // Unlike the other loaders, this one takes no paging arguments, and the response is a raw
        // List of course beans delivered whole.
        addSubscription(model.getMediaCenterList(context, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<edu_mediaCList>>>())
                .subscribe(new HttpCallback<List<edu_mediaCList>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<edu_mediaCList>> response) {
                        if (view != null) view.onMediaCenterList(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<edu_mediaCList>> response) {
                        loadMediaCenterList(uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * One page of the videos listed under pstcode for the album albumId, delivered to
     * onPagedMedia.
     */
    public void loadPagedMedia(final String page, final String pstcode, final String pageSize, final String albumId) {
        // The argument order differs from the model's. albumId goes into the eighth slot after
        // three nulls, with one more null after it, so the model's other slots never receive a
        // value from the caller.
        addSubscription(model.getPagedMedia(context, page, pstcode, pageSize, null, null, null, albumId, null)
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onPagedMedia(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        // The retry rebuilds the same call, nulls included, from the four captured
                        // arguments.
                        loadPagedMedia(page, pstcode, pageSize, albumId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * The teacher's communities, delivered to onToTList.
     */
    public void loadToTList(final String uid) {
        // Both model slots before uid get null, so only uid varies between calls, and a retry
        // repeats it unchanged.
        addSubscription(model.getToTList(context, null, null, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<cmty_toTList>>())
                .subscribe(new HttpCallback<cmty_toTList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cmty_toTList> response) {
                        if (view != null) view.onToTList(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cmty_toTList> response) {
                        loadToTList(uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
