/*
 * Connects CommentFirstInputView's annotated fields to views found in its inflated layout, and
 * routes clicks on the input field, submit and rating views to onViewClicked. The constructor
 * fails if a required id is missing or has the wrong type. unbind clears the fields and listeners
 * and may run only once.
 */
package com.nb350.nbyb.v160.course_room.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CommentFirstInputView_ViewBinding implements Unbinder {
    private CommentFirstInputView target;

    private View etInputView;
    private View submitView;
    private View markView;

    @UiThread
    public CommentFirstInputView_ViewBinding(CommentFirstInputView target) {
        // Uses the target as both the object being bound and the root whose children are searched.
        this(target, target);
    }

    @UiThread
    public CommentFirstInputView_ViewBinding(final CommentFirstInputView target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message when the id is not found.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before its re-enable runs
        // on the main thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
        target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
        markView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The holder view gets no listener; the input view only shows and hides it.
        target.vHolderView = Utils.findRequiredView(source, R.id.v_holderView, "field 'vHolderView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentFirstInputView target = this.target;
        // A second unbind throws; the input view's release nulls its unbinder so it never calls
        // this twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.tvSubmit = null;
        target.tvMark = null;
        target.vHolderView = null;

        // Listeners are removed so the views stop referencing the target through these anonymous
        // classes.
        etInputView.setOnClickListener(null);
        etInputView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        markView.setOnClickListener(null);
        markView = null;
    }
}
