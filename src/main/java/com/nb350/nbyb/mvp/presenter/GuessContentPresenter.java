/*
 * Fetches two paged lists of guesses for a date range through the inherited execute helper, each
 * result going to its own view callback. No retry or error handling is written here.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.GuessContract;
import com.nb350.nbyb.mvp.model.GuessContentContract;

/**
 * Presenter of the 我的竞猜 lists.
 */
public class GuessContentPresenter extends BasePresenter<GuessContract.View2, GuessContentContract> {

    /**
     * 发起记录 -> onGuessOwnList
     */
    public void getGuessOwnList(String pageNo, String endDate, String pageSize, String startDate) {
        execute(model.fetchGuessOwnList(context, pageNo, endDate, pageSize, startDate), (v, r) -> v.onGuessOwnList(r));
    }

    /**
     * 参与记录 -> onGuessJoinList
     */
    public void getGuessJoinList(String pageNo, String endDate, String pageSize, String startDate) {
        // Takes the same arguments in the same order as getGuessOwnList; only the model call and
        // the view callback differ.
        execute(model.fetchGuessJoinList(context, pageNo, endDate, pageSize, startDate),
                (v, r) -> v.onGuessJoinList(r));
    }
}
