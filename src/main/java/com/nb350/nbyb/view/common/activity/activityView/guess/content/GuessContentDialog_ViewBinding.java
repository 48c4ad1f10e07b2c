/*
 * Connects a GuessContentDialog to its inflated layout. The constructor assigns the five bound
 * views to the dialog's fields and routes the close icon, the rule link and the result link to
 * onViewClicked. unbind nulls those fields, detaches the three listeners and can succeed only
 * once.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.content;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessContentDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the binding as already released.
     */
    private GuessContentDialog target;

    /**
     * The click targets are kept apart from the dialog's fields so their listeners can still be
     * removed after those fields are nulled.
     */
    private View viewIvClose;
    private View viewTvRule;
    private View viewTvGuessResult;

    public GuessContentDialog_ViewBinding(final GuessContentDialog target, View source) {
        this.target = target;

        View view;
        // If a view is missing from the layout or has the wrong type, Butter Knife fails here with
        // the quoted description instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
        viewIvClose = view;
        // The debouncing listener drops further taps until the main thread re-enables clicks, so a
        // double tap on close dismisses only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
        target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
        viewTvRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvGuessResult, "field 'tvGuessResult' and method 'onViewClicked'");
        target.tvGuessResult = Utils.castView(view, R.id.tvGuessResult, "field 'tvGuessResult'", TextView.class);
        viewTvGuessResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuessContentDialog target = this.target;
        // A second unbind call throws instead of touching views that have already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivClose = null;
        target.rvList = null;
        target.tvCoin = null;
        target.tvRule = null;
        target.tvGuessResult = null;

        // Each anonymous listener holds the dialog, so removing them keeps the views from keeping
        // the fragment alive.
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
        viewTvRule.setOnClickListener(null);
        viewTvRule = null;
        viewTvGuessResult.setOnClickListener(null);
        viewTvGuessResult = null;
    }
}
