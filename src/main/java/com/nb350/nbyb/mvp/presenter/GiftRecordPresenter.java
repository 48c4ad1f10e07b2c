package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.UserCostListContract;
import com.nb350.nbyb.mvp.model.GiftRecordModel;

/**
 * Presenter of the gift record screen.
 */
public class GiftRecordPresenter extends BasePresenter<UserCostListContract.UserCostListView, GiftRecordModel> {

    /**
     * One page of the gifts sent between startDate and endDate -> showCostList
     */
    public void loadCostList(String pageNo, String endDate, String pageSize, String startDate) {
        execute(model.fetchCostList(context, pageNo, endDate, pageSize, startDate), (v, r) -> v.showCostList(r));
    }
}
