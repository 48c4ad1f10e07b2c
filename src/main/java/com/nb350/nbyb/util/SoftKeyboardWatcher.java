/*
 * Works out whether the soft keyboard is showing from changes in the window's visible display
 * height. A global layout listener on the activity's decor view watches that height. The first
 * layout records a baseline. After that, a drop of more than 200 px reports the keyboard as shown
 * and a rise of more than 200 px reports it as hidden, and each report moves the baseline.
 */
package com.nb350.nbyb.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的显示与隐藏
 */
public class SoftKeyboardWatcher {
    private View rootView;
    /**
     * 0 means no height has been recorded yet.
     */
    private int previousHeight;
    private OnKeyboardListener listener;

    /**
     * Creates a new instance of SoftKeyboardWatcher.
     */
    public SoftKeyboardWatcher(Activity activity) {
        this.rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 应用可用显示高度
                Rect rect = new Rect();
                rootView.getWindowVisibleDisplayFrame(rect);
                int displayHight = rect.height();

                // 第一次使用
                if (previousHeight == 0) {
                    previousHeight = displayHight;
                    return;
                }

                // 相等，键盘状态无变化
                if (previousHeight == displayHight) {
                    return;
                }

                // 小于，键盘显示
                if (previousHeight - displayHight > 200) {
                    if (null != listener) {
                        listener.onKeyboardShown(previousHeight - displayHight);
                    }
                    previousHeight = displayHight;
                    return;
                }

                // 大于，键盘隐藏
                if (displayHight - previousHeight > 200) {
                    if (null != listener) {
                        listener.onKeyboardHidden(displayHight - previousHeight);
                    }
                    previousHeight = displayHight;
                }
            }
        });
    }

    private void setListener(OnKeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * The layout listener added in the constructor holds the watcher, so the caller doesn't need
     * to keep a reference.
     */
    public static void attach(Activity activity, OnKeyboardListener listener) {
        new SoftKeyboardWatcher(activity).setListener(listener);
    }


    public interface OnKeyboardListener {
        void onKeyboardShown(int keyboardHeightInPx);

        void onKeyboardHidden(int keyboardHeightInPx);
    }
}
