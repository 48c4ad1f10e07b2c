/*
 * Binds an InviteFriendDialog's views and clicks. The constructor fills four fields by id and
 * wires the llWeChat, llWeChatCircle and llQQ rows to the dialog's onViewClicked, and unbind
 * clears all of it. ButterKnife's required-view helpers throw when an id is missing, so no field
 * is left null. Each listener is a DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.nb350.nbyb.widget.rxDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class InviteFriendDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null means the bindings have already been
     * cleared.
     */
    private InviteFriendDialog target;

    /**
     * Each clicked row is kept only so unbind can detach its listener.
     */
    private View view7f0902de;
    private View view7f0902e2;
    private View view7f0902e1;

    @UiThread
    public InviteFriendDialog_ViewBinding(InviteFriendDialog target) {
        // Lookups search the window's decor view, so the dialog's content view must be set before
        // binding, or every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendDialog_ViewBinding(final InviteFriendDialog target, View source) {
        this.target = target;

        View view;
        target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
        target.btnCopyInviteCode = Utils.findRequiredViewAsType(source, R.id.btnCopyInviteCode, "field 'btnCopyInviteCode'", Button.class);
        target.llHaveInviteCode = Utils.findRequiredViewAsType(source, R.id.llHaveInviteCode, "field 'llHaveInviteCode'", LinearLayout.class);
        target.llNoInviteCode = Utils.findRequiredViewAsType(source, R.id.llNoInviteCode, "field 'llNoInviteCode'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.llWeChat, "method 'onViewClicked'");
        view7f0902de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llWeChatCircle, "method 'onViewClicked'");
        view7f0902e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llQQ, "method 'onViewClicked'");
        view7f0902e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        InviteFriendDialog target = this.target;
        // Target is nulled before anything else, so a second unbind fails here instead of touching
        // views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInviteCode = null;
        target.btnCopyInviteCode = null;
        target.llHaveInviteCode = null;
        target.llNoInviteCode = null;

        // Removing the listeners keeps a later tap from reaching onViewClicked on a dialog whose
        // fields are now null.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f0902e2.setOnClickListener(null);
        view7f0902e2 = null;
        view7f0902e1.setOnClickListener(null);
        view7f0902e1 = null;
    }
}
