/*
 * Fetches the tag row and one page of the grid for a live media-type page and hands each to its
 * view callback. Both loaders compose the model observable with SchedulerTransformer, subscribe an
 * anonymous HttpCallback and register the subscription with addSubscription. Responses go to the
 * view when one is attached, a retry repeats the call with the captured arguments, and errors go
 * to showError. The two calls share no state and can be issued in either order.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.HomeContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Loads the tag row and the paged grid of one live media-type page.
 */
public class LiveOtherPresenter extends BasePresenter<HomeContract.View, HomeContract.Model> {

    /**
     * 加载标签: type, level, parentCode, pageNo, pageSize of /mediatype/mediaTypeList.
     */
    public void loadTagList(final String type, final String level, final String parentCode,
                            final String pageNo, final String pageSize) {
        // All five arguments are captured for the retry and forwarded in the order listed above.
        // Because each is a String, swapping pageNo and pageSize at the call site still compiles
        // and silently changes the request.
        addSubscription(model.requestMediaTypeList(context, type, level, parentCode, pageNo, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<mediatype_mediaTypeList>>())
                .subscribe(new HttpCallback<mediatype_mediaTypeList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<mediatype_mediaTypeList> response) {
                        if (view != null) view.onMediaTypeListLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<mediatype_mediaTypeList> response) {
                        loadTagList(type, level, parentCode, pageNo, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * 加载列表: pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype of
     * /pstbiz/pagelist.
     */
    public void loadList(final String pageNo, final String pstcode, final String pageSize, final String keywords,
                         final String orderField, final String type, final String topicId, final String vsubtype) {
        // The eight strings reach the model in declaration order. With every parameter a String,
        // the compiler cannot catch a swapped pair, so callers must follow the order in the method
        // comment.
        addSubscription(model.requestBizPage(context, pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype)
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (view != null) view.onBizPageLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        // A retry reuses all eight captured values, so it asks for the same page
                        // with the same filters.
                        loadList(pageNo, pstcode, pageSize, keywords, orderField, type, topicId, vsubtype);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
