package com.nb350.nbyb.module.courseorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nb350.nbyb.wxapi.WXPayState;

import java.lang.ref.WeakReference;

/**
 * Receives the WeChat pay result that the WeChat result screen broadcasts locally with the action
 * "com.nb350.nbyb.wxapi.WXPayEntryActivity" and the WeChat errCode under "errCode" (0 is paid).
 */
public class PayResultReceiver extends BroadcastReceiver {

    public static final String EXTRA_ERR_CODE = "errCode";

    private final WeakReference<CourseOrderActivity> activityRef;

    public PayResultReceiver(CourseOrderActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WXPayState.awaitingPayResult = false;
        CourseOrderActivity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        activity.onPayResult(PayTypeView.Type.WeChat, errCode == 0);
    }
}
