/*
 * Requests one contribution ranking by rank type, page size and user id, and hands the response or
 * the error to the view. A retry repeats the request with the same three arguments.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.PstbizListBean_old;
import com.nb350.nbyb.mvp.contract.LiveRankContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

/**
 * Loads one contribution ranking of a live room.
 */
public class LiveRankPresenter extends BasePresenter<LiveRankContract.LiveRankView, LiveRankContract.Model> {

    /**
     * The parameters are final so the anonymous callback below can capture them for its retry.
     */
    public void getRankList(final String rankType, final String pageSize, final String uid) {
        addSubscription(model.requestRankList(context, rankType, pageSize, uid)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<PstbizListBean_old>>>())
                .subscribe(new HttpCallback<List<PstbizListBean_old>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<PstbizListBean_old>> response) {
                        // The null check drops an answer that arrives when no view is attached,
                        // instead of throwing.
                        if (view != null) view.onRankLoaded(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<PstbizListBean_old>> response) {
                        // Repeats the identical request, so it reloads the same ranking rather
                        // than a different page.
                        getRankList(rankType, pageSize, uid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
