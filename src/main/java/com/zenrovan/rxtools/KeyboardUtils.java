/*
 * Static helpers around the soft keyboard: they show and hide it for a given view, and watch an
 * activity's content view for layout passes that change the keyboard's height. The height is
 * estimated as how far the window's visible frame falls short of the decor view's bottom, and it
 * only counts above a 200 dp threshold. Registration keeps one layout listener per activity in a
 * tag on the content view, so that it can be found and removed later.
 */
package com.zenrovan.rxtools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

/**
 * Shows and hides the soft keyboard and reports its height changes for an activity.
 */
public class KeyboardUtils {

    /**
     * Key of the tag slot on the content view that holds the registered layout listener; register
     * and unregister must use the same key.
     */
    private static final int TAG_LISTENER = -8;

    private KeyboardUtils() {
    }

    public interface OnSoftInputChangedListener {
        /**
         * @param height keyboard height in px, 0 when it is closed
         */
        void onSoftInputChanged(int height);
    }

    public static void showSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Focus is forced on first, because the keyboard is shown for the focused view.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * True when the part of the window hidden at the bottom is taller than 200 dp.
     */
    public static boolean isSoftInputVisible(Activity activity) {
        return getSoftInputHeight(activity) > 0;
    }

    /**
     * Replaces any listener registered before for this activity.
     */
    public static void registerSoftInputChangedListener(final Activity activity, final OnSoftInputChangedListener listener) {
        if (activity == null || listener == null) {
            return;
        }
        // Removing the old listener first keeps at most one per activity.
        unregisterSoftInputChangedListener(activity);
        final FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        // The last reported height lives in a one-element array so the anonymous listener can
        // update it. It starts at the height at registration, so a keyboard already open then is
        // reported only once its height changes.
        final int[] lastHeight = {getSoftInputHeight(activity)};
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = getSoftInputHeight(activity);
                if (height != lastHeight[0]) {
                    lastHeight[0] = height;
                    listener.onSoftInputChanged(height);
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        content.setTag(TAG_LISTENER, layoutListener);
    }

    public static void unregisterSoftInputChangedListener(Activity activity) {
        if (activity == null) {
            return;
        }
        View content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        Object tag = content.getTag(TAG_LISTENER);
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
            content.setTag(TAG_LISTENER, null);
        }
    }

    private static int getSoftInputHeight(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);
        // For example, at density 3 the threshold is 600 px: 900 hidden px is returned as the
        // height, while 150 gives 0.
        int hidden = decorView.getBottom() - outRect.bottom;
        float threshold = 200 * activity.getResources().getDisplayMetrics().density;
        return hidden > threshold ? hidden : 0;
    }
}
