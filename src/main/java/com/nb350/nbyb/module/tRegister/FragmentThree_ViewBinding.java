/*
 * Binds FragmentThree's tv_tipMsg field and attaches a debouncing click listener on tv_finish that
 * calls onViewClicked. unbind clears the field and the listener, and may run only once.
 */
package com.nb350.nbyb.module.tRegister;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class FragmentThree_ViewBinding implements Unbinder {
  private FragmentThree target;

  private View finishView;

  @UiThread
  public FragmentThree_ViewBinding(final FragmentThree target, View source) {
    this.target = target;

    target.tv_tipMsg = Utils.findRequiredViewAsType(source, R.id.tv_tipMsg, "field 'tv_tipMsg'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no argument, so the clicked view is dropped here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentThree target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tipMsg = null;

    // Removing the listener releases its reference to the fragment.
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
