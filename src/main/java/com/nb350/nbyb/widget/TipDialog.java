/*
 * A small tip dialog with a message and one action text. The caller sets the message with
 * setMessage and then calls show with an optional callback, which runs after the dialog is
 * dismissed. The window is fixed at 239 by 160 dp, and tapping outside it cancels the dialog.
 */
package com.nb350.nbyb.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.zenrovan.rxtools.BaseDialog;

public class TipDialog extends BaseDialog {

    @BindView(R.id.tvContent)
    public TextView tvContent;

    @BindView(R.id.tvOperation)
    public TextView tvOperation;

    private Activity activity;

    private Unbinder unbinder;

    public TipDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.setCanceledOnTouchOutside(true);

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_cny_tip, null);
        this.setContentView(dialogView);
        // Binding after setContentView lets ButterKnife find tvContent and tvOperation in the
        // inflated view.
        unbinder = ButterKnife.bind(this);

        Window window = this.getWindow();
        // Removing the decor padding lets the layout fill the fixed window size set below.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.dp2px(239);
        attributes.height = DensityUtils.dp2px(160);

        window.setAttributes(attributes);
    }

    public void setMessage(String message) {
        tvContent.setText(message);
    }

    /**
     * Shows the dialog; tapping the operation text dismisses it and then tells the callback, if
     * any.
     */
    public void show(final TipDialogCallback callback) {
        // Replaces the listener on each call, so only the callback from the latest show runs.
        tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (callback != null) {
                    callback.onConfirm();
                }
            }
        });
        show();
    }

    public interface TipDialogCallback {
        void onConfirm();
    }

}
