package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.RankContract;
import com.nb350.nbyb.mvp.model.RankModel;

/**
 * Presenter of the contribution ranking tabs.
 */
public class RankPresenter extends BasePresenter<RankContract.RankView, RankModel> {

    /**
     * Contribution ranking of userId's room, rankType "1" day, "2" week, "9" all -> onRankPageLoaded
     */
    public void loadRankPage(String rankType, String pageNo, String pageSize, String rankT, String userId) {
        execute(model.fetchRankPage(context, rankType, pageNo, pageSize, rankT, userId),
                (v, r) -> v.onRankPageLoaded(r));
    }
}
