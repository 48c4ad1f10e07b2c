/*
 * Connects a reset-password fragment to its layout. It finds the login button by id, stores it in
 * the fragment's btnLogin field and sends its clicks to onViewClicked. unbind later undoes both
 * steps, and a second unbind throws.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class ResetPwdFragmentTwo_ViewBinding implements Unbinder {
  private ResetPwdFragmentTwo target;

  /**
   * Held only so unbind can detach the listener, because that callback keeps the fragment captured
   * by the constructor.
   */
  private View btnLoginView;

  @UiThread
  public ResetPwdFragmentTwo_ViewBinding(final ResetPwdFragmentTwo target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragmentTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
