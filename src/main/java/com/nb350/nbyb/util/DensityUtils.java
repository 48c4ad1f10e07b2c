/*
 * Converts between px, dp and sp using the display metrics of a lazily fetched application
 * context, and also reads screen width and drawables from that context. Every helper goes through
 * getContext, which caches the context in a static field, so any call made before an application
 * context is available throws.
 */
package com.nb350.nbyb.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.nb350.nbyb.application.NbybApplication;

/**
 * 单位转换
 */
public class DensityUtils {
    /**
     * Set only once a non-null context is found; a null result is retried on the next call.
     */
    private static Context appContext;

    public static Resources getResources2() {
        return getContext().getResources();
    }

    /**
     * The application context; throws if there is none yet.
     */
    public static Context getContext() {
        if (appContext == null) {
            appContext = NbybApplication.getAppContext();
        }
        if (appContext == null) {
            throw new NullPointerException("u should set content first");
        }
        return appContext;
    }

    public static int px2dp(int pxValue) {
        final float scale = DensityUtils.getResources2().getDisplayMetrics().density;//屏幕密度（0.75/1.0/1.5/2.0）
        // Adds 0.5 then truncates, e.g. 300 px at density 2.0 gives 150.5, so 150.
        return (int) (pxValue / scale + 0.5);
    }

    /**
     * No rounding here, e.g. 14 sp at scaledDensity 2.0 gives 28.0.
     */
    public static float sp2px(float spValue){
        final float fontScale = getResources2().getDisplayMetrics().scaledDensity;
        return spValue * fontScale;
    }

    public static int dp2px(int dipValue) {
        final float scale = DensityUtils.getResources2().getDisplayMetrics().density;//屏幕密度（0.75/1.0/1.5/2.0）
        // Same rounding, e.g. 10 dp at density 1.5 gives 15.5, so 15.
        return (int) (dipValue * scale + 0.5);
    }

    /**
     * Unrounded form of dp2px, e.g. 10 dp at density 1.5 gives 15.0 rather than 15.
     */
    public static float dpToPxFloat(float dipValue) {
        return dipValue * getResources2().getDisplayMetrics().density;
    }

    /**
     * Width in pixels from the current display metrics.
     */
    public static int getScreenWidth() {
        return getResources2().getDisplayMetrics().widthPixels;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }
}
