/*
 * A bottom dialog with close, headline and question entries that passes taps on to listeners given
 * by its creator. The dialog and its view are built on the first show and reused on later calls,
 * so the click wiring runs once. The headline and question entries each have an icon and a text
 * view that go to the same listener. dismiss does nothing until show has run.
 */
package com.nb350.nbyb.widget.publish_button;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.nb350.nbyb.R;

class PublishMenu implements View.OnClickListener {

    private Activity activity;
    private View.OnClickListener qaListener;
    private View.OnClickListener headlineListener;
    /**
     * Null until the first show, which is why dismiss checks it.
     */
    private AlertDialog dialog;

    PublishMenu(Activity activity, View.OnClickListener qaListener, View.OnClickListener headlineListener) {
        this.activity = activity;
        this.qaListener = qaListener;
        this.headlineListener = headlineListener;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).create();
            View view = activity.getLayoutInflater().inflate(R.layout.dialog_publish, null);
            view.findViewById(R.id.aciv_close).setOnClickListener(this);
            view.findViewById(R.id.aciv_headline).setOnClickListener(this);
            view.findViewById(R.id.tv_headline).setOnClickListener(this);
            view.findViewById(R.id.aciv_qa).setOnClickListener(this);
            view.findViewById(R.id.tv_qa).setOnClickListener(this);
            dialog.setView(view);
            // The window styling below comes after the first show and stays on the reused dialog,
            // so later calls skip it.
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.getAttributes().windowAnimations = R.style.recharge_coupons_dialog_animation;
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
                // A fully transparent background replaces the dialog's default one, and the layout
                // spans the full width along the bottom edge.
                window.setBackgroundDrawable(new ColorDrawable(0x00000000));
            }
        }
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        // Ids not listed here are ignored. Neither listener is null-checked, so both must be
        // supplied.
        switch (view.getId()) {
            case R.id.aciv_close:
                dismiss();
                break;
            case R.id.aciv_headline:
            case R.id.tv_headline:
                headlineListener.onClick(view);
                break;
            case R.id.aciv_qa:
            case R.id.tv_qa:
                qaListener.onClick(view);
                break;
        }
    }

}
