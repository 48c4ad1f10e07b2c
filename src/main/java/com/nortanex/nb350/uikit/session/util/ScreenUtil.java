/*
 * Static screen metrics with width as the shorter side and height the longer, whatever the
 * orientation; density stays 1 until init runs.
 */
package com.nortanex.nb350.uikit.session.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once by init (TaoUIKit.init).
 */
public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static float density = 1f;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        screenHeight = Math.max(metrics.widthPixels, metrics.heightPixels);
        density = metrics.density;
    }

    public static int dip2px(float dip) {
        // Adding 0.5 before truncation rounds to nearest: 10 dip at density 2.75 gives 27.5 + 0.5
        // = 28 px.
        return (int) (dip * density + 0.5f);
    }
}
