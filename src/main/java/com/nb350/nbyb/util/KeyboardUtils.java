/*
 * Shows and hides the soft keyboard through InputMethodManager, either for a given view or for
 * whichever view has focus in an activity. It also tests whether a touch falls outside an
 * EditText, so callers can dismiss the keyboard. The view-based methods return early on null
 * arguments; the activity-based ones check only for a focused view.
 */
package com.nb350.nbyb.util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘工具类，显示隐藏软键盘
 */
public class KeyboardUtils {
    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding works through the view's window token, so any view attached to the same
            // window will do.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 显示软键盘
     */
    public static void showKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 asks for an explicit show rather than an implicit one.
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 隐藏当前获得焦点的控件的软键盘，出现异常时只打印
     */
    public static void hideKeyboardFromActivity(Activity activity) {
        try {
            View view = activity.getWindow().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为当前获得焦点的控件显示软键盘
     */
    public static void showKeyboardFromActivity(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    /**
     * 点击位置是不是在 指定的EditText区域外
     * @return true：在范围外， false：在范围内或view不是EditText
     */
    public static boolean isTouchOutside(View view, MotionEvent event) {
        if (view != null && (view instanceof EditText)) {
            int[] location = {
                    0, 0
            };

            // view的坐标
            view.getLocationInWindow(location);
            int left = location[0], top = location[1],
                    bottom = top + view.getHeight(), right = left + view.getWidth();

            // Edges count as outside because the comparisons are strict; e.g. a box at left 0 with
            // width 100 treats x = 100 as outside.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }

        return false;
    }
}
