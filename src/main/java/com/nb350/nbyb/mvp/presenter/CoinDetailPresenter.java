package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.CoinDetailContract;
import com.nb350.nbyb.mvp.model.CoinDetailModel;

/**
 * Presenter of the coin detail screen.
 */
public class CoinDetailPresenter extends BasePresenter<CoinDetailContract.CoinDetailView, CoinDetailModel> {

    /**
     * One page of the changes of coinMode ("1" 牛币, "2" 牛丸, "3" 红包) in month -> showCoinDetail
     */
    public void loadCoinDetail(String coinMode, String pageNo, String month, String pageSize) {
        execute(model.fetchCoinDetail(context, coinMode, pageNo, month, pageSize), (v, r) -> v.showCoinDetail(r));
    }

    /**
     * Balances -> showCoinInfo
     */
    public void loadCoinInfo() {
        execute(model.fetchCoinInfo(context), (v, r) -> v.showCoinInfo(r));
    }
}
