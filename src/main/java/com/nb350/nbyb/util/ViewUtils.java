package com.nb350.nbyb.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

/**
 * Margins, padding and touch area of a view, each given as a Rect of left, top, right, bottom in px.
 */
public class ViewUtils {

    /**
     * Only views whose layout params carry margins are changed. A null rect does nothing.
     */
    public static void setMargins(View view, Rect rect) {
        if (view == null || rect == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(rect.left, rect.top, rect.right, rect.bottom);
            view.setLayoutParams(lp);
        }
    }

    public static void applyPadding(View view, Rect rect) {
        if (view == null || rect == null) {
            return;
        }
        view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /**
     * 加大触摸区域：the parent gets a TouchDelegate for the view's bounds grown by the rect. The
     * bounds are read once the parent is laid out.
     */
    public static void expandTouchArea(final View view, final Rect extra) {
        if (view == null || extra == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                view.getHitRect(bounds);
                bounds.left -= extra.left;
                bounds.top -= extra.top;
                bounds.right += extra.right;
                bounds.bottom += extra.bottom;
                parent.setTouchDelegate(new TouchDelegate(bounds, view));
            }
        });
    }
}
