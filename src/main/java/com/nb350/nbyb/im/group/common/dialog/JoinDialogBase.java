/*
 * Base for the join-group dialogs. It wraps one AlertDialog whose content view the subclass
 * supplies through createContentView during construction, and it provides show and dismiss. show
 * also styles the window each time the dialog is shown.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.nb350.nbyb.R;

abstract class JoinDialogBase {

    private AlertDialog dialog;

    public JoinDialogBase(Context context) {
        dialog = new AlertDialog.Builder(context).create();
        // Touching outside no longer closes the dialog; only the buttons wired by subclasses or
        // the back key do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(createContentView(context));// 设置 dialog 内容
    }

    abstract View createContentView(Context context);

    public void dismiss() {
        dialog.cancel();
    }

    public void show() {
        dialog.show();

        // The window is styled after show(), once the dialog has set it up. A null window skips
        // the styling, but the dialog is still shown.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.newcomer_gift_act_dialog_animation);
            // 屏幕中央
            window.setGravity(Gravity.CENTER);
            // 宽度铺满，高度自适应
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

}
