/*
 * Builds a question dialog from an inflated layout and wires both buttons the same way: close
 * first, then call the listener with onCancel or onConfirm if one is set. The setters change
 * title, message, button texts and text sizes on the views held in the final fields. The window is
 * sized to 280 dp wide when a window exists, and a tap outside closes the dialog too.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.zenrovan.rxtools.BaseDialog;

/**
 * Question dialog with a title, a message and cancel / confirm buttons. Either button closes it,
 * then the listener hears which one was tapped.
 */
public class ConfirmDialog extends BaseDialog {

    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView tvCancel;
    private final TextView tvConfirm;
    private ConfirmDialogListener listener;

    public ConfirmDialog(Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_confirm, null);
        setContentView(view);
        setCanceledOnTouchOutside(true);
        tvTitle = view.findViewById(R.id.tv_title);
        tvMessage = view.findViewById(R.id.tv_message);
        tvCancel = view.findViewById(R.id.tv_cancel);
        tvConfirm = view.findViewById(R.id.tv_confirm);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when the listener runs, so the callback sees it
                // closed and may show another dialog.
                dismiss();
                // The listener is read at tap time, so setListener works before or after show;
                // with none set, a tap only closes the dialog.
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });

        // getWindow can return null, and the dialog then keeps its default width.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // The 280 is in dp and is turned into pixels for the device density, so the dialog
            // keeps the same physical width across screens.
            lp.width = DensityUtils.dp2px(280);
            window.setAttributes(lp);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        // tvTitle is null until this class's constructor has inflated the layout, so a call made
        // before then, such as from a superclass constructor, is ignored instead of failing.
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    /**
     * View.VISIBLE or View.GONE.
     */
    public void setTitleVisibility(int visibility) {
        // Unlike setTitle, this setter and the ones below have no null check and rely on the
        // constructor having finished.
        tvTitle.setVisibility(visibility);
    }

    /**
     * Size in sp.
     */
    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setMessage(CharSequence message) {
        tvMessage.setText(message);
    }

    /**
     * Size in sp.
     */
    public void setMessageTextSize(float size) {
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCancelText(CharSequence text) {
        tvCancel.setText(text);
    }

    public void setConfirmText(CharSequence text) {
        tvConfirm.setText(text);
    }

    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }

    /**
     * For each tap on a button, exactly one of the two callbacks fires, and it fires after the
     * dialog has closed.
     */
    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();

        /**
         * Empty listener; override the callbacks you need.
         */
        class ConfirmDialogAdapter implements ConfirmDialogListener {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onCancel() {
            }
        }
    }
}
