/*
 * Binds the image and close views of NewcomerGiftDialog and routes clicks on both to its
 * onViewClicked through debouncing listeners. It keeps its own references to the clicked views so
 * unbind can remove those listeners after clearing the dialog's fields. A second unbind throws.
 */
package com.nb350.nbyb.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class NewcomerGiftDialog_ViewBinding implements Unbinder {
    private NewcomerGiftDialog target;

    private View sdvImageView;
    private View ivCloseView;

    @UiThread
    public NewcomerGiftDialog_ViewBinding(final NewcomerGiftDialog target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding, and the text names both in any
        // failure.
        view = Utils.findRequiredView(source, R.id.sdv_image, "field 'sdvImage' and method 'onViewClicked'");
        target.sdvImage = Utils.castView(view, R.id.sdv_image, "field 'sdvImage'", SimpleDraweeView.class);
        sdvImageView = view;
        // The debouncing listener swallows rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewcomerGiftDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvImage = null;
        target.ivClose = null;

        // Listeners are detached so the views no longer call the cleared dialog.
        sdvImageView.setOnClickListener(null);
        sdvImageView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
    }
}
