/*
 * Loads one page of the broker list and hands the result to the view. The subscription is given to
 * addSubscription, and each answer either reaches the view, reruns the same request or reports an
 * error.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.BrokerListContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Loads the pages of the broker list.
 */
public class BrokerListPresenter extends BrokerListContract.BrokerListPresenter {

    /**
     * The arguments are final because the anonymous callback captures them to repeat the call in
     * onRetry.
     */
    @Override
    public void loadBrokerList(final String userId, final String page, final String pageSize) {
        // The model request passes through SchedulerTransformer before the HttpCallback subscribes
        // to it.
        addSubscription(model.fetchBrokerList(context, userId, page, pageSize)
                .compose(new SchedulerTransformer<NbybHttpResponse<cbo_brokerList>>())
                .subscribe(new HttpCallback<cbo_brokerList>() {
                    @Override
                    public void onResponse(NbybHttpResponse<cbo_brokerList> response) {
                        // The view may be gone by the time the answer arrives, so it is checked
                        // for null before each use.
                        if (view != null) view.showBrokerList(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<cbo_brokerList> response) {
                        // Reruns the request with the same userId, page and pageSize it was first
                        // given.
                        loadBrokerList(userId, page, pageSize);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Errors go to the shared showError only while a view is attached.
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
