/*
 * A small dialog for typing an amount of 牛币: it inflates dialog_coin_input, closes on an outside
 * touch, sets its window to 280dp wide, and exposes the input field and both buttons so the caller
 * attaches all behaviour itself.
 */
package com.nb350.nbyb.widget.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.zenrovan.rxtools.BaseDialog;

/**
 * 输入牛币数量: a number field with cancel and confirm buttons. The caller sets both buttons'
 * click handling.
 */
public class CoinInputDialog extends BaseDialog {

    /**
     * The three views are looked up once in the constructor and handed out by the getters; they
     * are never replaced.
     */
    private final EditText inputView;
    private final TextView cancelButton;
    private final TextView confirmButton;

    public CoinInputDialog(Activity activity) {
        super(activity);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_coin_input, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        inputView = view.findViewById(R.id.et_input);
        cancelButton = view.findViewById(R.id.tv_cancel);
        confirmButton = view.findViewById(R.id.tv_confirm);

        // getWindow can return null, and then the width is left as the dialog's default.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = DensityUtils.dp2px(280);
            window.setAttributes(lp);
        }
    }

    public EditText getInputView() {
        return inputView;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getConfirmButton() {
        return confirmButton;
    }
}
