/*
 * Loads topic types, the topics of a type, a topic's detail and a page of its dynamics for the
 * topic picker and topic page. Each request goes through track, which records its subscription
 * both in the local requests composite and through addSubscription. unsubscribeAll cancels only
 * the local set and leaves the view attached. That cancel uses unsubscribe, which leaves the
 * composite closed, so track swaps in a new one on the next request. Responses go to their own
 * view callbacks, errors go to showError, and a retry calls the same method again.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.cmty.cbo_dynListOfTopic;
import com.nb350.nbyb.bean.cmty.cbo_topicInfo;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.TopicContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter of TopicContract: the topic picker (types, topics of a type) and the topic page
 * (detail, paged dynamics).
 */
public class TopicSelectPresenter extends TopicContract.Presenter {

    // The running requests, so unsubscribeAll can cancel them without detaching the view.
    private CompositeSubscription requests = new CompositeSubscription();

    /**
     * Each request here is passed through this method, so unsubscribeAll can reach all of them.
     */
    private void track(Subscription subscription) {
        // After unsubscribeAll this composite is closed, and RxJava's CompositeSubscription
        // unsubscribes anything added to a closed composite at once. Without a new composite here,
        // each request started after a cancel would be cancelled as soon as it was tracked.
        if (requests.isUnsubscribed()) {
            requests = new CompositeSubscription();
        }
        requests.add(subscription);
        // Also registered with the base, so either side can cancel it; unsubscribing the same
        // subscription a second time has no further effect.
        addSubscription(subscription);
    }

    public void requestTopicTypes() {
        track(model.requestTopicTypes(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<cbo_topicType>>>())
                .subscribe(new HttpCallback<List<cbo_topicType>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<cbo_topicType>> response) {
                        if (view != null) view.onTopicTypesLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<cbo_topicType>> response) {
                        // The retry goes through track again, so unsubscribeAll can cancel it just
                        // like the first attempt.
                        requestTopicTypes();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * type null loads the hot topics.
     */
    @Override
    public void loadTopicList(final String type) {
        // type is final so a retry asks for the same type, including null for the hot topics.
        track(model.requestTopicList(context, type)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<cbo_topicList>>>())
                .subscribe(new HttpCallback<List<cbo_topicList>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<cbo_topicList>> response) {
                        if (view != null) view.onTopicListLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<cbo_topicList>> response) {
                        loadTopicList(type);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Arguments: topic id, page, page size.
     */
    @Override
    public void loadTopicDynamics(final String topicId, final String page, final String pageSize) {
        track(model.requestTopicDynamics(context, topicId, page, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_dynListOfTopic>>())
                .subscribe(new HttpCallback<cbo_dynListOfTopic>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_dynListOfTopic> response) {
                        if (view != null) view.onTopicDynamicsLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_dynListOfTopic> response) {
                        // A retry reloads the same page rather than the next one.
                        loadTopicDynamics(topicId, page, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadTopicDetail(final String topicId) {
        track(model.requestTopicDetail(context, topicId)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_topicInfo>>())
                .subscribe(new HttpCallback<cbo_topicInfo>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_topicInfo> response) {
                        // The detail and the dynamics of a topic are separate requests, so their
                        // replies can arrive in either order.
                        if (view != null) view.onTopicDetailLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_topicInfo> response) {
                        loadTopicDetail(topicId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Cancels the requests still running; the view stays attached.
     */
    @Override
    public void unsubscribeAll() {
        // unsubscribe closes this composite for good, unlike clear, and track replaces it on the
        // next request. The same subscriptions also held by the base are cancelled as well.
        requests.unsubscribe();
    }
}
