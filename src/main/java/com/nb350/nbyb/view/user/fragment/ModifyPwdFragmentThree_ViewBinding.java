/*
 * Hooks the finish button of ModifyPwdFragmentThree to its onViewClicked method and removes that
 * listener on unbind. The button is not stored on the fragment, so the binding itself keeps the
 * view in order to detach the listener later.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class ModifyPwdFragmentThree_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a repeated unbind throws.
   */
  private ModifyPwdFragmentThree target;

  /**
   * The only reference to the finish button, needed so unbind can remove its listener.
   */
  private View finishClickView;

  @UiThread
  public ModifyPwdFragmentThree_ViewBinding(ModifyPwdFragmentThree target, View source) {
    this.target = target;

    // Throws if the layout lacks btn_finish; the description names only the method because no
    // field is bound.
    View finishSource =
        Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    finishClickView = finishSource;
    // Debouncing drops repeat taps that arrive before the listener is re-enabled on the main
    // thread.
    finishSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdFragmentThree target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // No fragment fields are bound, so unbind only detaches the listener.
    finishClickView.setOnClickListener(null);
    finishClickView = null;
  }
}
