package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.RechargeContract;
import com.nb350.nbyb.mvp.model.RechargeMvpModel;

/**
 * Presenter of the recharge screen: account, coin balance, the recharge banner, and the two steps
 * of an order (check, then place it). Each request answers one RechargeContract.View2 callback.
 */
public class RechargePresenterContract extends BasePresenter<RechargeContract.View2, RechargeMvpModel> {

    /**
     * 用户当前信息 -> onUserCurr
     */
    public void requestUserCurr() {
        execute(model.requestUserCurr(context), (v, r) -> v.onUserCurr(r));
    }

    /**
     * 牛币余额 -> onCoinInfo
     */
    public void requestCoinInfo() {
        execute(model.requestCoinInfo(context), (v, r) -> v.onCoinInfo(r));
    }

    /**
     * Items of position pstcode -> onPayChannelList, with pstcode as the second argument.
     */
    public void requestPstbizList(final String pstcode, String pageSize, String pageNo, String type, String code,
                                  String caption) {
        execute(model.requestPstbizList(context, pstcode, pageSize, pageNo, type, code, caption),
                (v, r) -> v.onPayChannelList(r, pstcode));
    }

    /**
     * 充值校验 -> onRechargeCheck
     */
    public void checkRecharge(String gid, String goodsName, String count, String payType, String priceType) {
        execute(model.requestRechargeCheck(context, gid, goodsName, count, payType, priceType),
                (v, r) -> v.onRechargeCheck(r));
    }

    /**
     * 下单 -> onRecharge, whose data holds the Alipay order string or the WeChat pay request.
     */
    public void recharge(String gid, String goodsName, String count, String payType, String priceType) {
        execute(model.requestRecharge(context, gid, goodsName, count, payType, priceType),
                (v, r) -> v.onRecharge(r));
    }
}
