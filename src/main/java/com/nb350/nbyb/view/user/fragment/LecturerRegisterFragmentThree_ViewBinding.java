/*
 * Connects LecturerRegisterFragmentThree's tip text field to the layout and routes clicks on the
 * finish view to its onViewClicked. unbind clears the field and removes the listener.
 */
package com.nb350.nbyb.view.user.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LecturerRegisterFragmentThree_ViewBinding implements Unbinder {
  private LecturerRegisterFragmentThree target;

  private View viewTvFinish;

  public LecturerRegisterFragmentThree_ViewBinding(final LecturerRegisterFragmentThree target,
      View source) {
    this.target = target;

    View view;
    target.tv_tipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tipMsg, "field 'tv_tipMsg'", TextView.class);
    // tv_finish is only looked up for its click handler and is not assigned to any field.
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    viewTvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The click view is not passed on, because the target method takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LecturerRegisterFragmentThree target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tipMsg = null;

    viewTvFinish.setOnClickListener(null);
    viewTvFinish = null;
  }
}
