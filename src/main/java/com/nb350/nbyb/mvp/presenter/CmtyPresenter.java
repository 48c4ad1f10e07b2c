/*
 * Loads one page of a community feed tab through CmtyModel and sends it to the DynListView. The
 * subscription goes to addSubscription after SchedulerTransformer, and the callback delivers the
 * answer, repeats the request or reports the error.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.DynListContract;
import com.nb350.nbyb.mvp.model.CmtyModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Loads the pages of the community feed tabs.
 */
public class CmtyPresenter extends BasePresenter<DynListContract.DynListView, CmtyModel> {

    /**
     * type null is 推荐, "2" is 头条. The page arrives at showDynList.
     */
    public void requestDynList(final String page, final String pageSize, final String type) {
        // Arguments reach the model in the same order: page, pageSize, type.
        addSubscription(model.requestDynList(context, page, pageSize, type)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_dynList>>())
                .subscribe(new HttpCallback<cbo_dynList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_dynList> response) {
                        // Skips delivery when the view has been detached before the answer
                        // arrives.
                        if (view != null) view.showDynList(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_dynList> response) {
                        // Repeats the call with the same page, pageSize and type, so a retry of
                        // the 头条 tab stays on "2".
                        requestDynList(page, pageSize, type);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Errors reach showError only while a view is attached.
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
