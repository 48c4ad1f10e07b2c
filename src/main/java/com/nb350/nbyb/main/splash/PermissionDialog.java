/*
 * Shows a prompt explaining that permissions are needed, with a single confirm button. The caller
 * sets a PermissionCallback and calls show. Pressing the button asks the callback, and the dialog
 * closes only when onConfirm returns true. Back finishes the host activity instead of dismissing,
 * and taps outside are ignored, so the prompt can only be left by confirming or quitting.
 */
package com.nb350.nbyb.main.splash;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.nb350.nbyb.R;

public class PermissionDialog {

    private final Activity activity;
    private PermissionCallback callback;

    private final AlertDialog dialog;

    public PermissionDialog(Activity activity) {
        this.activity = activity;

        // 创建弹框
        View view = activity.getLayoutInflater().inflate(R.layout.nb_permission_dialog_layout, null);
        // Buttons are wired before the dialog exists; the listener reads dialog and callback only
        // on click, by which time the constructor has assigned dialog.
        bindButtons(view);
        dialog = new AlertDialog.Builder(activity)
                .setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key, so the dialog's default cancel
                        // does not run.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            activity.finish();
                            return true;
                        }
                        return false;
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
    }

    private void bindButtons(View view) {
        view.findViewById(R.id.btn_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, the button does nothing and the dialog stays open.
                if (callback != null && callback.onConfirm()) {
                    dialog.dismiss();
                }
            }
        });
    }

    private void adjustWindow() {
        Window window = dialog.getWindow();
        if (window != null) {
            // 居中
            window.setGravity(Gravity.CENTER);
            // 宽度铺满、高度自适应
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // 透明背景
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 宽度窗口比例
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // For example, a 1080-pixel-wide display gives a dialog width of 907 pixels (1080 ×
            // 0.84 = 907.2, truncated by the int cast).
            layoutParams.width = (int) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.84f);
            window.setAttributes(layoutParams);
        }
    }

    public interface PermissionCallback {
        /**
         * @return true：关闭弹框
         */
        boolean onConfirm();
    }

    public PermissionDialog setCallback(PermissionCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show() {
        dialog.show();
        // adjustWindow runs after show, so the sizing is applied to the window the dialog has just
        // displayed.
        adjustWindow();
    }
}
