/*
 * Computes the physical screen diagonal in inches from the display's full pixel size and its
 * horizontal and vertical densities.
 */
package com.nb350.imclient.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕工具
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    /**
     * 屏幕对角线尺寸，英寸，保留一位小数
     */
    public static float getScreenInch(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display, system bars included.
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        double x = metrics.widthPixels / (double) metrics.xdpi;
        double y = metrics.heightPixels / (double) metrics.ydpi;
        // Scaling by ten before rounding keeps one decimal, e.g. 6.349 becomes 63.49, rounds to
        // 63, then 6.3.
        return Math.round(Math.sqrt(x * x + y * y) * 10) / 10f;
    }
}
