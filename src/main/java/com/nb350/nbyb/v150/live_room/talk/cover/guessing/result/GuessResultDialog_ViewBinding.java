/*
 * Finds the dialog's list and routes taps on its close icon and OK button to onViewClicked, then
 * undoes both in unbind. GuessResultDialog binds in onCreateDialog before setupList reads rvList,
 * and unbinds in onDestroy.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.result;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

/**
 * Binds GuessResultDialog's list and its two dismiss buttons.
 */
public class GuessResultDialog_ViewBinding implements Unbinder {
    private GuessResultDialog target;

    private View closeView;
    private View okView;

    @UiThread
    public GuessResultDialog_ViewBinding(final GuessResultDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the layout lacks rvList or if that view is not a
        // RecyclerView.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        // ivClose and tvOk have no fields in the dialog. Only their views are kept here, so unbind
        // can remove the listeners.
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        closeView = view;
        // The debouncing listener drops rapid repeat taps, so a double tap reaches onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
        okView = view;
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
        // A second unbind throws because target is already null.
        GuessResultDialog localTarget = target;
        if (localTarget == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The adapter is a separate dialog field and keeps its items, so results survive this.
        localTarget.rvList = null;

        // The anonymous listeners capture target, so removing them stops the views from holding
        // the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
