/*
 * Fills TipDialog's two text fields from the dialog's views and clears them again on unbind; both
 * ids must exist in the layout, or binding throws.
 */
package com.nb350.nbyb.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TipDialog_ViewBinding implements Unbinder {

    private TipDialog target;

    @UiThread
    public TipDialog_ViewBinding(TipDialog target) {
        // Looks up the views in the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TipDialog_ViewBinding(TipDialog target, View source) {
        this.target = target;

        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.tvOperation = Utils.findRequiredViewAsType(source, R.id.tvOperation, "field 'tvOperation'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TipDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second unbind throws.
        this.target = null;

        target.tvContent = null;
        target.tvOperation = null;
    }
}
