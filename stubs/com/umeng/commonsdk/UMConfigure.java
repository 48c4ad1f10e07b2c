// Stand-in for Umeng's common SDK (analytics/push configuration), which cannot run on the JVM.
// Nothing is configured or sent anywhere.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, int deviceType, String pushSecret) {
    }
}
