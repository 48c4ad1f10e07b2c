/*
 * Connects GuessJoinDialog's annotated fields and click handlers to the views inside its inflated
 * content view. The constructor looks up each view by id and stores it in the dialog's field. For
 * the close button, the four coin chips and the submit button, it also keeps the view locally and
 * installs a debouncing listener that forwards to onViewClicked or onCoinClicked. unbind reverses
 * all of this and may run only once per instance.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.join;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessJoinDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; this doubles as the check that detects a second unbind.
     */
    private GuessJoinDialog target;

    /**
     * These six views are kept only so unbind can remove the click listeners they hold.
     */
    private View closeView;
    private View coin1View;
    private View coin2View;
    private View coin3View;
    private View coin4View;
    private View submitView;

    @UiThread
    public GuessJoinDialog_ViewBinding(final GuessJoinDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, so a layout mismatch surfaces here at bind time.
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        // Looked up untyped first so the same view can be cast into the field and also given the
        // listener.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        closeView = view;
        // The debouncing listener drops a further click that arrives before the previous click's
        // reset has run on the main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
        target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvCoin1, "field 'tvCoin1' and method 'onCoinClicked'");
        target.tvCoin1 = Utils.castView(view, R.id.tvCoin1, "field 'tvCoin1'", TextView.class);
        coin1View = view;
        // All four chips share onCoinClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoin2, "field 'tvCoin2' and method 'onCoinClicked'");
        target.tvCoin2 = Utils.castView(view, R.id.tvCoin2, "field 'tvCoin2'", TextView.class);
        coin2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoin3, "field 'tvCoin3' and method 'onCoinClicked'");
        target.tvCoin3 = Utils.castView(view, R.id.tvCoin3, "field 'tvCoin3'", TextView.class);
        coin3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoin4, "field 'tvCoin4' and method 'onCoinClicked'");
        target.tvCoin4 = Utils.castView(view, R.id.tvCoin4, "field 'tvCoin4'", TextView.class);
        coin4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCoinClicked(p0);
            }
        });
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        // Submit shares onViewClicked with the close button, which switches on the id.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
        submitView = view;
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
        // Copies the target before clearing it so the fields can still be nulled; a second unbind
        // finds null and throws IllegalStateException.
        GuessJoinDialog localTarget = target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        localTarget.tvNum = null;
        localTarget.tvTitle = null;
        localTarget.ivClose = null;
        localTarget.tvResult = null;
        localTarget.etNum = null;
        localTarget.tvCoin1 = null;
        localTarget.tvCoin2 = null;
        localTarget.tvCoin3 = null;
        localTarget.tvCoin4 = null;
        localTarget.tvRate = null;
        localTarget.tvCoin = null;
        localTarget.tvSubmit = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        coin1View.setOnClickListener(null);
        coin1View = null;
        coin2View.setOnClickListener(null);
        coin2View = null;
        coin3View.setOnClickListener(null);
        coin3View = null;
        coin4View.setOnClickListener(null);
        coin4View = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
