/*
 * Starts payment of a placed recharge order with Alipay or WeChat Pay for the activity it holds.
 * The Alipay call blocks, so it runs on a new thread and its result is toasted back on the UI
 * thread. The WeChat path only checks the client and sends the request; no result is handled here.
 */
package com.nb350.nbyb.module.recharge.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a placed recharge order to Alipay or WeChat Pay. The WeChat result arrives at
 * wxapi.WXPayEntryActivity, which shows WXPayState.payDescription on success.
 */
public class RechargePresenter {

    private final Activity activity;

    public RechargePresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed Alipay order string off the main thread and shows the outcome; successText
     * on success.
     */
    public void payByAlipay(final String orderInfo, final String successText) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment ends, so it must not run on the main thread.
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                // Toasts must be shown on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAlipayResult(result, successText);
                    }
                });
            }
        }).start();
    }

    private void showAlipayResult(Map<String, String> result, String successText) {
        // A null map or a missing status falls through to the failure text.
        String status = result == null ? null : result.get("resultStatus");
        if ("9000".equals(status)) {
            ToastUtils.show(successText);
        } else if ("8000".equals(status)) {
            ToastUtils.show("支付结果确认中");
        } else if ("6001".equals(status)) {
            ToastUtils.show("支付已取消");
        } else {
            ToastUtils.show("支付失败");
        }
    }

    /**
     * Sends the pay request of the order to WeChat.
     */
    public void payByWechat(RechargeBean.WeChatBean wechat) {
        if (wechat == null) {
            ToastUtils.show("支付信息有误");
            return;
        }
        // The app id from the order is used both to create the API and to register with WeChat
        // before the request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wechat.appid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        api.registerApp(wechat.appid);
        PayReq req = new PayReq();
        req.appId = wechat.appid;
        req.partnerId = wechat.partnerid;
        req.prepayId = wechat.prepayid;
        req.packageValue = wechat._package;
        req.nonceStr = wechat.noncestr;
        req.timeStamp = wechat.timestamp;
        req.sign = wechat.sign;
        // A false return means the request was not handed to WeChat.
        if (!api.sendReq(req)) {
            ToastUtils.show("微信支付启动失败");
        }
    }
}
