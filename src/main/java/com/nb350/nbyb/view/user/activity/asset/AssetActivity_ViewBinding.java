/*
 * Connects AssetActivity's layout to its five text fields and registers ten clickable views, all
 * of which forward to the activity's single onViewClicked, which tells them apart by view id.
 * Lookups use ButterKnife's Utils and throw if an id is missing or a view has the wrong type. The
 * withdrawal text is both a field and a click source. The other nine clickable views exist only to
 * carry listeners, so they are kept here and not on the activity. unbind clears the fields and all
 * ten listeners, and may run once.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class AssetActivity_ViewBinding implements Unbinder {
    private AssetActivity target;

    /**
     * One reference per clickable view, kept only so unbind can detach its listener. Of these,
     * tvGetCny is the only view that is also assigned to an activity field.
     */
    private View viewTvGetCny;

    private View viewTitleviewIvBack;

    private View viewTvGotoRecharge;

    private View viewTvGotoTask;

    private View viewRlRechargeRecordContainer;

    private View viewRlConsumeRecordContainer;

    private View viewRlCowCoin;

    private View viewRlCowBall;

    private View viewRlCny;

    private View viewIvGetCnyHelp;

    @UiThread
    public AssetActivity_ViewBinding(AssetActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetActivity_ViewBinding(final AssetActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvCowCoin = Utils.findRequiredViewAsType(source, R.id.tvCowCoin, "field 'tvCowCoin'", TextView.class);
        target.tvCowBall = Utils.findRequiredViewAsType(source, R.id.tvCowBall, "field 'tvCowBall'", TextView.class);
        target.tvCny = Utils.findRequiredViewAsType(source, R.id.tvCny, "field 'tvCny'", TextView.class);
        // The description names both the field and the method. It appears in the exception message
        // if the id is not found.
        view = Utils.findRequiredView(source, R.id.tvGetCny, "field 'tvGetCny' and method 'onViewClicked'");
        target.tvGetCny = Utils.castView(view, R.id.tvGetCny, "field 'tvGetCny'", TextView.class);
        viewTvGetCny = view;
        // The debouncing listener drops extra clicks until the main thread has handled the first.
        // This matters here because several branches start a new activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Only the listener is attached to the back icon and the views after it. The activity has
        // no fields for these views.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        viewTitleviewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gotoRecharge, "method 'onViewClicked'");
        viewTvGotoRecharge = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gotoTask, "method 'onViewClicked'");
        viewTvGotoTask = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rechargeRecordContainer, "method 'onViewClicked'");
        viewRlRechargeRecordContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_consumeRecordContainer, "method 'onViewClicked'");
        viewRlConsumeRecordContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCowCoin, "method 'onViewClicked'");
        viewRlCowCoin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCowBall, "method 'onViewClicked'");
        viewRlCowBall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlCny, "method 'onViewClicked'");
        viewRlCny = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivGetCnyHelp, "method 'onViewClicked'");
        viewIvGetCnyHelp = view;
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
        AssetActivity target = this.target;
        // Clearing target before anything else makes a repeated unbind throw instead of reaching
        // null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.tvCowCoin = null;
        target.tvCowBall = null;
        target.tvCny = null;
        target.tvGetCny = null;

        // Each listener is removed before its reference is dropped, so none of the views keeps the
        // listeners that reference the activity.
        viewTvGetCny.setOnClickListener(null);
        viewTvGetCny = null;
        viewTitleviewIvBack.setOnClickListener(null);
        viewTitleviewIvBack = null;
        viewTvGotoRecharge.setOnClickListener(null);
        viewTvGotoRecharge = null;
        viewTvGotoTask.setOnClickListener(null);
        viewTvGotoTask = null;
        viewRlRechargeRecordContainer.setOnClickListener(null);
        viewRlRechargeRecordContainer = null;
        viewRlConsumeRecordContainer.setOnClickListener(null);
        viewRlConsumeRecordContainer = null;
        viewRlCowCoin.setOnClickListener(null);
        viewRlCowCoin = null;
        viewRlCowBall.setOnClickListener(null);
        viewRlCowBall = null;
        viewRlCny.setOnClickListener(null);
        viewRlCny = null;
        viewIvGetCnyHelp.setOnClickListener(null);
        viewIvGetCnyHelp = null;
    }
}
