/*
 * Performs the view binding for IMButton: it looks up the image and badge views in the given
 * source, stores them in the target's fields and wires the image's click to onViewClicked. unbind
 * reverses all of this, and the stored target also marks whether the binding is still live.
 */
package com.nb350.nbyb.widget.im_button;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class IMButton_ViewBinding implements Unbinder {
    private IMButton target;

    private View clickView;

    @UiThread
    public IMButton_ViewBinding(IMButton target) {
        this(target, target);
    }

    @UiThread
    public IMButton_ViewBinding(final IMButton target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_im, "field 'ivIm' and method 'onViewClicked'");
        target.ivIm = Utils.castView(view, R.id.iv_im, "field 'ivIm'", AppCompatImageView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvIm = Utils.findRequiredViewAsType(source, R.id.tv_im, "field 'tvIm'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IMButton target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivIm = null;
        target.tvIm = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
