/*
 * Wires CommentSecondInputView to its layout. The constructor finds et_input and tv_submit under
 * the source view, casts them into the target's fields, and sends clicks on both to
 * target.onViewClicked through debouncing listeners. unbind reverses this: it nulls the fields and
 * detaches the listeners. A second call to unbind throws IllegalStateException.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CommentSecondInputView_ViewBinding implements Unbinder {
  private CommentSecondInputView target;

  private View etInputView;
  private View tvSubmitView;

  @UiThread
  public CommentSecondInputView_ViewBinding(CommentSecondInputView target) {
    // The custom view is both the binding target and the root searched for child ids.
    this(target, target);
  }

  @UiThread
  public CommentSecondInputView_ViewBinding(final CommentSecondInputView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent. The description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    etInputView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSecondInputView target = this.target;
    // A null target marks bindings that are already cleared, so unbind runs only once.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etInput = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from calling back into the released target.
    etInputView.setOnClickListener(null);
    etInputView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
