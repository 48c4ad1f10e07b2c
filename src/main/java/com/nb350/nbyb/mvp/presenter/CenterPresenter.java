/*
 * Drives a user's home page with four independent loads: the header info, plus the dynamics,
 * followed users and communities tabs. Each load subscribes to its model request after
 * SchedulerTransformer, registers the subscription with addSubscription and sends the answer to
 * its own view callback. On a retry the load calls itself again with the same arguments, and every
 * error goes to showError. The loads share no state, so they can run in any order or at the same
 * time.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * A user's home page: the header info and the pages of its three tabs.
 */
public class CenterPresenter extends BasePresenter<CenterContract.View, CenterContract.Model> {

    /**
     * userId is final so the callback can reuse it on retry.
     */
    public void loadUserInfo(final String userId) {
        // Asks the model for the header info of userId.
        addSubscription(model.requestUserInfo(context, userId)
                .compose(new SchedulerTransformer<NbybHttpResponse<center_userInfo>>())
                .subscribe(new HttpCallback<center_userInfo>() {
                    @Override
                    public void onResponse(NbybHttpResponse<center_userInfo> response) {
                        // Delivers the header answer only if a view is still attached.
                        if (view != null) view.onUserInfoLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<center_userInfo> response) {
                        // Reruns the header load with the same userId.
                        loadUserInfo(userId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Header errors go to the same showError as the tab errors.
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * This is the only load whose argument order (page, pageSize, userId) matches the model call.
     */
    public void loadCenterDynList(final String page, final String pageSize, final String userId) {
        // Arguments pass through in the order they arrived.
        addSubscription(model.requestDynamics(context, page, pageSize, userId)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_centerDynList>>())
                .subscribe(new HttpCallback<cbo_centerDynList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_centerDynList> response) {
                        // Sends the dynamics page to onDynamicsLoaded while a view exists.
                        if (view != null) view.onDynamicsLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_centerDynList> response) {
                        // Reissues the dynamics request with the same page, pageSize and userId.
                        loadCenterDynList(page, pageSize, userId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Takes userId first but reorders for the model: loadAttentionList("42", "1", "20") calls
     * requestAttentions(context, "1", "20", "42").
     */
    public void loadAttentionList(final String userId, final String page, final String pageSize) {
        // The model expects page, pageSize, userId, so userId moves to the end.
        addSubscription(model.requestAttentions(context, page, pageSize, userId)
                .compose(new SchedulerTransformer<NbybHttpResponse<center_attenList>>())
                .subscribe(new HttpCallback<center_attenList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<center_attenList> response) {
                        // Sends the followed-users page to onAttentionsLoaded while a view is
                        // attached.
                        if (view != null) view.onAttentionsLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<center_attenList> response) {
                        // The retry calls this method in its own order (userId first) to keep the
                        // mapping consistent.
                        loadAttentionList(userId, page, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Same reordering as loadAttentionList: userId comes first here and last in
     * requestCommunities.
     */
    public void loadCmtyList(final String userId, final String page, final String pageSize) {
        // Passes page, pageSize, userId to the model in that order.
        addSubscription(model.requestCommunities(context, page, pageSize, userId)
                .compose(new SchedulerTransformer<NbybHttpResponse<center_cmtyList>>())
                .subscribe(new HttpCallback<center_cmtyList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<center_cmtyList> response) {
                        // Sends the communities page to onCommunitiesLoaded while a view is
                        // attached.
                        if (view != null) view.onCommunitiesLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<center_cmtyList> response) {
                        // Retries with the original userId, page and pageSize.
                        loadCmtyList(userId, page, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
