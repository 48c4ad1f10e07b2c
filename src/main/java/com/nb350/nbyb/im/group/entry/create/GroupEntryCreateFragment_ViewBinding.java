/*
 * Fills the fragment's list and button from a source view, routes button clicks to onViewClicked,
 * and undoes both on unbind. Only a two-argument constructor exists, because a fragment's views
 * come from its inflated layout rather than from the fragment. Unbind works once, since target is
 * cleared first and a second call throws.
 */
package com.nb350.nbyb.im.group.entry.create;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GroupEntryCreateFragment_ViewBinding implements Unbinder {
    private GroupEntryCreateFragment target;
    private View btnOpView;

    @UiThread
    public GroupEntryCreateFragment_ViewBinding(final GroupEntryCreateFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The button is looked up as a plain View first so the same reference can be kept in
        // btnOpView and its listener removed later.
        View btnOp = Utils.findRequiredView(source, R.id.btn_op, "field 'btnOp' and method 'onViewClicked'");
        target.btnOp = Utils.castView(btnOp, R.id.btn_op, "field 'btnOp'", AppCompatButton.class);
        btnOpView = btnOp;
        // The debouncing listener ignores repeated clicks in quick succession, so rapid taps call
        // onViewClicked only once.
        btnOp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupEntryCreateFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.btnOp = null;

        // Removing the listener drops the anonymous class's hold on target.
        btnOpView.setOnClickListener(null);
        btnOpView = null;
    }
}
