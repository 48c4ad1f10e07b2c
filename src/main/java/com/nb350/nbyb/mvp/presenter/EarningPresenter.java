package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.EarningContract;
import com.nb350.nbyb.mvp.model.EarningModel;

/**
 * Presenter of the earning tabs.
 */
public class EarningPresenter extends BasePresenter<EarningContract.EarningView, EarningModel> {

    /**
     * One page of received gifts (type "4") or props (type "2") -> onGainListLoaded
     */
    public void loadTeacherGainList(String pageNo, String endDate, String pageSize, String startDate, String type) {
        execute(model.fetchGainList(context, pageNo, endDate, pageSize, startDate, type),
                (v, r) -> v.onGainListLoaded(r));
    }
}
