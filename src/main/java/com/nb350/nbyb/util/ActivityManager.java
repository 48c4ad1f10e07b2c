/*
 * Keeps a static list of activities; removeActivity drops one equal entry if present.
 */
package com.nb350.nbyb.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的Activity列表
 */
public class ActivityManager {
    private static final List<Activity> activities = new ArrayList<>();

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }
}
