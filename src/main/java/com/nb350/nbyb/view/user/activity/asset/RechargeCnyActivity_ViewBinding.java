/*
 * Connects RechargeCnyActivity's seven view fields to views under a source view. Taps on four
 * views are routed to onViewClicked: the authorize and follow labels, the back button and the
 * confirm button. The authorize and follow labels act as both a field and a click target. Each
 * view that gets a listener is kept in its own field so unbind can detach it. unbind clears all
 * seven fields and four listeners and throws if called again.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RechargeCnyActivity_ViewBinding implements Unbinder {
    private RechargeCnyActivity target;

    /**
     * These four hold the clickable views only for unbind, and nothing else reads them.
     */
    private View backView;
    private View authView;
    private View attentionView;
    private View rechargeView;

    @UiThread
    public RechargeCnyActivity_ViewBinding(RechargeCnyActivity target) {
        // Uses the window decor view, so lookups span the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeCnyActivity_ViewBinding(final RechargeCnyActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.b(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        // The same view is stored in tvAuth and in authView, so it serves as both a field and a
        // click source.
        view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onViewClicked'");
        target.tvAuth = Utils.c(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        authView = view;
        // Every listener here is ButterKnife's debouncing kind, which drops rapid repeat taps. All
        // of them forward to the same onViewClicked, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
        target.tvAttention = Utils.c(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
        attentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMoney = Utils.b(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.etInputMoney = Utils.b(source, R.id.etInputMoney, "field 'etInputMoney'", EditText.class);
        target.tvNbWxName = Utils.b(source, R.id.tvNbWxName, "field 'tvNbWxName'", TextView.class);
        target.llCopyNbWxName = Utils.b(source, R.id.llCopyNbWxName, "field 'llCopyNbWxName'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button has no field, only a click route.
        view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
        rechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeCnyActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.tvAuth = null;
        target.tvAttention = null;
        target.tvMoney = null;
        target.etInputMoney = null;
        target.tvNbWxName = null;
        target.llCopyNbWxName = null;

        // Listeners are removed so the views no longer reach the activity through them.
        authView.setOnClickListener(null);
        authView = null;
        attentionView.setOnClickListener(null);
        attentionView = null;
        backView.setOnClickListener(null);
        backView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
    }
}
