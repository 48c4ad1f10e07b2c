/*
 * Requests one ranking list by pstcode, page size, page number, type and code, and returns it to
 * the view together with the pstcode. That way a screen showing several rankings can tell which
 * list an answer belongs to.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RankingContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import java.util.List;

/**
 * Loads one ranking list.
 */
public class RankingPresenter extends RankingContract.RankingPresenter {

    @Override
    public void requestRankList(final String pstcode, final String pageSize, final String pageNo, final String type,
                                final String code) {
        addSubscription(model.fetchRankList(context, pstcode, pageSize, pageNo, type, code)
                .compose(new SchedulerTransformer<NbybHttpResponse<List<pstbiz_list>>>())
                .subscribe(new HttpCallback<List<pstbiz_list>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<pstbiz_list>> response) {
                        // Passing pstcode back is what lets the view route the answer to the right
                        // list.
                        if (view != null) view.onRankLoaded(response, pstcode);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<pstbiz_list>> response) {
                        // Retries with the same page number, so it reloads that page rather than
                        // the next.
                        requestRankList(pstcode, pageSize, pageNo, type, code);
                    }

                    @Override
                    public void onError(ApiError error) {
                        // Errors carry no pstcode, so showError cannot tell which list failed.
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
