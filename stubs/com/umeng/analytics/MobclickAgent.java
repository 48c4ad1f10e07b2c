// Stand-in for Umeng analytics: events and sign-ins are dropped, nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onProfileSignIn(String id) {
    }

    public static void onProfileSignIn(String provider, String id) {
    }

    public static void onProfileSignOff() {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
