package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.RechargeCnyContract;
import com.nb350.nbyb.mvp.model.RechargeCnyModel;

/**
 * Presenter of the withdrawal screen.
 */
public class RechargeCnyPresenter extends BasePresenter<RechargeCnyContract.RechargeCnyView, RechargeCnyModel> {

    /**
     * Balances -> showCoinInfo
     */
    public void loadCoinInfo() {
        execute(model.fetchCoinInfo(context), (v, r) -> v.showCoinInfo(r));
    }

    /**
     * WeChat binding and follow state -> showWechatBindInfo
     */
    public void loadWechatBindInfo() {
        execute(model.fetchWechatBindInfo(context), (v, r) -> v.showWechatBindInfo(r));
    }

    /**
     * Binds the WeChat openid from the authorization -> showGrantResult
     */
    public void grantWechat(String openid) {
        execute(model.grantWechat(context, openid), (v, r) -> v.showGrantResult(r));
    }

    /**
     * Withdraws amount 元 -> showWithdrawResult
     */
    public void withdraw(String amount) {
        execute(model.withdraw(context, amount), (v, r) -> v.showWithdrawResult(r));
    }
}
