package com.nb350.nbyb.module.courseorder.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.nb350.nbyb.bean.common.RechargeBean;
import com.nb350.nbyb.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Hands a recharge order to Alipay or WeChat Pay. The Alipay result comes back to the PayCallback
 * on the main thread; the WeChat result is broadcast by the WeChat result screen.
 */
public class PayHelper {

    /**
     * Alipay's resultStatus of a paid order.
     */
    private static final String ALIPAY_SUCCESS = "9000";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface PayCallback {
        void onPayResult(boolean succeeded);
    }

    /**
     * orderInfo is the signed order string from the server. The Alipay screen blocks, so it runs
     * on its own thread.
     */
    public void payByAlipay(final Activity activity, final String orderInfo, final PayCallback callback) {
        if (TextUtils.isEmpty(orderInfo)) {
            if (callback != null) callback.onPayResult(false);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                final boolean paid = result != null && ALIPAY_SUCCESS.equals(result.get("resultStatus"));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onPayResult(paid);
                    }
                });
            }
        }, "alipay").start();
    }

    /**
     * Opens WeChat Pay with the prepaid order from the server.
     */
    public void payByWechat(Activity activity, RechargeBean.WeChatBean order) {
        if (order == null) {
            ToastUtils.show("微信支付参数错误");
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, order.appid);
        api.registerApp(order.appid);
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = order.appid;
        req.partnerId = order.partnerid;
        req.prepayId = order.prepayid;
        req.packageValue = order._package;
        req.nonceStr = order.noncestr;
        req.timeStamp = order.timestamp;
        req.sign = order.sign;
        if (!api.sendReq(req)) {
            ToastUtils.show("微信支付启动失败");
        }
    }
}
