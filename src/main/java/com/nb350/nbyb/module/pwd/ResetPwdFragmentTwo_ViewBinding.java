/*
 * Binds ResetPwdFragmentTwo's login button and sends debounced clicks on it to onViewClicked.
 * unbind clears the field and the listener, and it throws on a second call.
 */
package com.nb350.nbyb.module.pwd;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.MyButton;

public class ResetPwdFragmentTwo_ViewBinding implements Unbinder {
  private ResetPwdFragmentTwo target;

  private View submitView;

  @UiThread
  public ResetPwdFragmentTwo_ViewBinding(final ResetPwdFragmentTwo target, View source) {
    this.target = target;

    // One lookup serves both the btnLogin field and the click listener. The view is kept in
    // submitView so that unbind can detach the listener after the fragment field is cleared.
    submitView = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(submitView, R.id.btn_login, "field 'btnLogin'", MyButton.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
