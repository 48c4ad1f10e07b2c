// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android); no payment host here, every order comes back cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * resultStatus of an order the user cancelled; "9000" would be paid.
     */
    public static final String RESULT_CANCELLED = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Pays the signed order string. The real SDK blocks until the Alipay screen returns, so it must
     * run off the main thread; this stand-in answers at once with "用户取消".
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }

    public String getVersion() {
        return "stand-in";
    }
}
