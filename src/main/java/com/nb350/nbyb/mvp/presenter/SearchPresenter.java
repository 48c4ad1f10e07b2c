/*
 * Serves the search screen with three independent requests: a keyword search, the hot-word list
 * and a recommended page list. Each request subscribes the model's observable through
 * SchedulerTransformer with an HttpCallback and hands the subscription to addSubscription. The
 * response reaches onSearchResult, onHotListLoaded or onPageListLoaded, errors reach showError,
 * and a retry repeats the call with its captured arguments. Paging rides entirely on the string
 * arguments, and the presenter keeps no page counter.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.bean.common.search_hotList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.mvp.contract.SearchContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Keyword search, hot words and recommended lists; each result goes to its own SearchView callback.
 */
public class SearchPresenter extends SearchContract.Presenter {

    @Override
    public void searchContent(final String pageNo, final String pageSize, final String type, final String keywords) {
        // The arguments go to the model in the same order as given (pageNo, pageSize, type,
        // keywords), so callers must keep pageNo first.
        addSubscription(model.requestSearch(context, pageNo, pageSize, type, keywords)
                .compose(new SchedulerTransformer<NbybHttpResponse<SearchBean>>())
                .subscribe(new HttpCallback<SearchBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<SearchBean> response) {
                        if (view != null) view.onSearchResult(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<SearchBean> response) {
                        // A retry repeats the same page and keywords; if the user has typed new
                        // keywords in the meantime, the old ones are still the ones retried.
                        searchContent(pageNo, pageSize, type, keywords);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void getHotList(final String pageNo, final String pageSize) {
        addSubscription(model.requestHotList(context, pageNo, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<search_hotList>>())
                .subscribe(new HttpCallback<search_hotList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<search_hotList> response) {
                        if (view != null) view.onHotListLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<search_hotList> response) {
                        getHotList(pageNo, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void getPageList(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                            final String orderField, final String type, final String topicId,
                            final String vsubtype) {
        // The parameter order differs from searchContent, with pstcode between pageNo and
        // pageSize, and the model receives them in that same order.
        addSubscription(model.requestPageList(context, pageNo, pstcode, pageSize, keywords, orderField, type,
                topicId, vsubtype)
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onPageListLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        // The retry passes all eight captured values in the order of the first
                        // call.
                        getPageList(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
