/*
 * Connects AssetActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each id under the source view and assigns the six TextView
 * fields. It gives every clickable view a debouncing listener that forwards to
 * target.onViewClicked, and keeps each such view in its own field. unbind reverses this exactly
 * once: it clears the target reference, nulls the activity's fields and removes every listener.
 */
package com.nb350.nbyb.module.asset;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class AssetActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are written. unbind sets it to null and uses that null to detect a
     * second call.
     */
    private AssetActivity target;

    /**
     * Views holding click listeners, kept only so unbind can detach them; getCnyView is the same
     * view object as target.tvGetCny.
     */
    private View getCnyView;
    private View backView;
    private View rechargeView;
    private View taskView;
    private View rechargeRecordView;
    private View consumeRecordView;
    private View cowCoinView;
    private View cowBallView;
    private View cnyView;
    private View getCnyHelpView;
    private View couponsView;

    @UiThread
    public AssetActivity_ViewBinding(AssetActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetActivity_ViewBinding(final AssetActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the
        // description string only appears in that error message.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvCowCoin = Utils.findRequiredViewAsType(source, R.id.tvCowCoin, "field 'tvCowCoin'", TextView.class);
        target.tvCowBall = Utils.findRequiredViewAsType(source, R.id.tvCowBall, "field 'tvCowBall'", TextView.class);
        target.tvCny = Utils.findRequiredViewAsType(source, R.id.tvCny, "field 'tvCny'", TextView.class);
        // tvGetCny is both a field and a click target, so it is found once as a plain View, then
        // cast for the field and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.tvGetCny, "field 'tvGetCny' and method 'onViewClicked'");
        target.tvGetCny = Utils.castView(view, R.id.tvGetCny, "field 'tvGetCny'", TextView.class);
        getCnyView = view;
        // Butter Knife's DebouncingOnClickListener drops further taps on any debounced view until
        // the main thread runs the reset it posts after a click, so a quick double tap does not
        // start two screens.
        getCnyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The coupon count field has no click binding; the coupon button is tv_couponsBtn, bound
        // further down.
        target.tvCoupons = Utils.findRequiredViewAsType(source, R.id.tv_coupons, "field 'tvCoupons'", TextView.class);
        // Views bound only to the method get no activity field; the listener passes the clicked
        // view, whose id selects the case in onViewClicked.
        backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rechargeView = Utils.findRequiredView(source, R.id.tv_gotoRecharge, "method 'onViewClicked'");
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        taskView = Utils.findRequiredView(source, R.id.tv_gotoTask, "method 'onViewClicked'");
        taskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        rechargeRecordView = Utils.findRequiredView(source, R.id.rl_rechargeRecordContainer, "method 'onViewClicked'");
        rechargeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        consumeRecordView = Utils.findRequiredView(source, R.id.rl_consumeRecordContainer, "method 'onViewClicked'");
        consumeRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three balance rows all call the same handler, which turns each one into a different
        // coinMode extra for CoinDetailActivity.
        cowCoinView = Utils.findRequiredView(source, R.id.rlCowCoin, "method 'onViewClicked'");
        cowCoinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cowBallView = Utils.findRequiredView(source, R.id.rlCowBall, "method 'onViewClicked'");
        cowBallView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        cnyView = Utils.findRequiredView(source, R.id.rlCny, "method 'onViewClicked'");
        cnyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The help icon only shows a toast in the handler, yet it is debounced like the views that
        // navigate.
        getCnyHelpView = Utils.findRequiredView(source, R.id.ivGetCnyHelp, "method 'onViewClicked'");
        getCnyHelpView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        couponsView = Utils.findRequiredView(source, R.id.tv_couponsBtn, "method 'onViewClicked'");
        couponsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssetActivity target = this.target;
        // A second call to unbind fails fast here instead of nulling everything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below, so any later call reaches the check above.
        this.target = null;

        // After these lines, any AssetActivity method that touches these view fields gets a
        // NullPointerException.
        target.titleviewTvTitle = null;
        target.tvCowCoin = null;
        target.tvCowBall = null;
        target.tvCny = null;
        target.tvGetCny = null;
        target.tvCoupons=null;

        // Each listener is removed before its view reference is dropped, because the anonymous
        // listeners capture the activity and would keep it reachable through the views.
        getCnyView.setOnClickListener(null);
        getCnyView = null;
        backView.setOnClickListener(null);
        backView = null;
        rechargeView.setOnClickListener(null);
        rechargeView = null;
        taskView.setOnClickListener(null);
        taskView = null;
        rechargeRecordView.setOnClickListener(null);
        rechargeRecordView = null;
        consumeRecordView.setOnClickListener(null);
        consumeRecordView = null;
        cowCoinView.setOnClickListener(null);
        cowCoinView = null;
        cowBallView.setOnClickListener(null);
        cowBallView = null;
        cnyView.setOnClickListener(null);
        cnyView = null;
        getCnyHelpView.setOnClickListener(null);
        getCnyHelpView = null;
        couponsView.setOnClickListener(null);
        couponsView = null;
    }
}
