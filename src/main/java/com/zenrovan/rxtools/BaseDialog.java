package com.zenrovan.rxtools;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Base of the app's small dialogs: no title, transparent window background, centred.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context) {
        super(context);
        initWindow();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        initWindow();
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow();
    }

    /**
     * dimAmount is the darkening of the screen behind the dialog, 0 (none) to 1 (black).
     */
    public BaseDialog(Context context, float dimAmount, int themeResId) {
        super(context, themeResId);
        initWindow();
        WindowManager.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.dimAmount = dimAmount;
            getWindow().setAttributes(lp);
        }
    }

    private void initWindow() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    /**
     * The window's attributes; changes take effect on the next show or setAttributes.
     */
    public WindowManager.LayoutParams getLayoutParams() {
        Window window = getWindow();
        return window == null ? null : window.getAttributes();
    }

    /**
     * Makes the window as wide as the screen.
     */
    public void setFullScreenWidth() {
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}
