/*
 * Connects the five row views of a prop-earning list holder to views found by id under a given
 * source view, and nulls them on unbind. A missing id or a view of the wrong type makes the
 * constructor throw right away. The stored target is cleared first, so calling unbind a second
 * time always throws.
 */
package com.nb350.nbyb.module.t_mgr_earning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class EarningPropAdapter$ListHolder_ViewBinding implements Unbinder {
    private EarningPropAdapter.ListHolder target;

    @UiThread
    public EarningPropAdapter$ListHolder_ViewBinding(EarningPropAdapter.ListHolder target, View source) {
        this.target = target;

        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvGiftNameNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNameNum, "field 'tvGiftNameNum'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EarningPropAdapter.ListHolder target = this.target;
        // A null target shows the bindings were already released, so a second unbind call is
        // treated as a caller error.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sdvAvatar = null;
        target.tvName = null;
        target.tvGiftNameNum = null;
        target.tvNum = null;
        target.tvTime = null;
    }
}
