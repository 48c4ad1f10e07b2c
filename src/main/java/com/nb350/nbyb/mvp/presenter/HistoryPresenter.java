/*
 * Loads three kinds of history lists and a pstbiz page list, and clears one kind of history, all
 * through the private request helper. request composes the model's observable with
 * SchedulerTransformer, subscribes the given HttpCallback and registers the subscription with
 * addSubscription. Each public method therefore only supplies the model call and its callback.
 * Each callback hands a response to its own view method when a view is attached, reissues the same
 * call with the captured arguments on retry, and sends errors to showError.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_course;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.contract.HistoryContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Loads and clears the watch history and loads the recommendations shown when it is empty. The
 * history loaders take page and page size ("" for the server default).
 */
public class HistoryPresenter extends HistoryContract.Presenter {

    /**
     * pageNo, pstcode, pageSize, keywords, orderField and type of a pstbiz page list.
     */
    @Override
    public void loadPagedHistory(final String pageNo, final String pstcode, final String pageSize,
                                 final String keywords, final String orderField, final String type) {
        // The retry captures all six arguments, and they reach the model in the order they arrive.
        request(model.getPagedHistory(context, pageNo, pstcode, pageSize, keywords, orderField, type),
                new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onPagedHistory(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        loadPagedHistory(pageNo, pstcode, pageSize, keywords, orderField, type);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Every call in this class reports failure through showError, so the view
                        // cannot tell from this alone which request failed.
                        if (view != null) view.showError(error);
                    }
                });
    }

    @Override
    public void loadVideoHistory(final String pageNo, final String pageSize) {
        // The video, live and course history loaders share one pattern. They differ only in the
        // model call, the bean type and the view method, and the caller supplies the page and page
        // size each time.
        request(model.getVideoHistory(context, pageNo, pageSize), new HttpCallback<history_historyList_newVideo>() {
            @Override
            public void onResponse(NbybHttpResponse<history_historyList_newVideo> response) {
                if (view != null) view.onVideoHistory(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<history_historyList_newVideo> response) {
                loadVideoHistory(pageNo, pageSize);
            }

            @Override
            public void onError(ApiError error) {
                if (view != null) view.showError(error);
            }
        });
    }

    @Override
    public void loadLiveHistory(final String pageNo, final String pageSize) {
        request(model.getLiveHistory(context, pageNo, pageSize), new HttpCallback<history_historyList_live>() {
            @Override
            public void onResponse(NbybHttpResponse<history_historyList_live> response) {
                if (view != null) view.onLiveHistory(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<history_historyList_live> response) {
                loadLiveHistory(pageNo, pageSize);
            }

            @Override
            public void onError(ApiError error) {
                if (view != null) view.showError(error);
            }
        });
    }

    @Override
    public void loadCourseHistory(final String pageNo, final String pageSize) {
        request(model.getCourseHistory(context, pageNo, pageSize), new HttpCallback<history_historyList_course>() {
            @Override
            public void onResponse(NbybHttpResponse<history_historyList_course> response) {
                if (view != null) view.onCourseHistory(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<history_historyList_course> response) {
                loadCourseHistory(pageNo, pageSize);
            }

            @Override
            public void onError(ApiError error) {
                if (view != null) view.showError(error);
            }
        });
    }

    /**
     * type: "1" live history, "2" video history.
     */
    @Override
    public void clearHistory(final String type) {
        // type is captured, so a retry clears the same kind of history again.
        request(model.clearHistoryRemote(context, type), new HttpCallback<history_clearHistory>() {
            @Override
            public void onResponse(NbybHttpResponse<history_clearHistory> response) {
                if (view != null) view.onClearHistory(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<history_clearHistory> response) {
                clearHistory(type);
            }

            @Override
            public void onError(ApiError error) {
                if (view != null) view.showError(error);
            }
        });
    }

    /**
     * The shared T ties the observable's response type to the callback's type, so a mismatched
     * pair fails to compile. The helper returns nothing, so callers cannot cancel a single request
     * through it.
     */
    private <T> void request(Observable<NbybHttpResponse<T>> observable, HttpCallback<T> callback) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>()).subscribe(callback));
    }
}
