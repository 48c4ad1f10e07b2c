/*
 * Binds the step-three fragment to its layout. The tip text view goes into the fragment's field,
 * and clicks on the finish view go, debounced, to onViewClicked; unbind clears both.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LecturerRegisterFragmentThree_ViewBinding implements Unbinder {
  private LecturerRegisterFragmentThree target;

  /**
   * The finish view has no field in the fragment, so it is kept here for unbind to detach its
   * listener.
   */
  private View finishView;

  @UiThread public LecturerRegisterFragmentThree_ViewBinding(final LecturerRegisterFragmentThree target, View source) {
    this.target = target;

    target.tv_tipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tipMsg, "field 'tv_tipMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override @CallSuper
  public void unbind() {
    LecturerRegisterFragmentThree target = this.target;
    // Throws if unbind is called twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tipMsg = null;

    finishView.setOnClickListener(null);
    finishView = null;
  }
}
