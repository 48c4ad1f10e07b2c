/*
 * Binds ModifyPwdFragmentTwo's five views and routes clicks on its submit button to onViewClicked.
 * The submit view is also kept in a field of its own, so unbind can clear the fragment's fields
 * and then detach that listener.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class ModifyPwdFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; that null is how a second unbind call is detected.
   */
  private ModifyPwdFragmentTwo target;

  /**
   * Kept separately because target.btnSubmit is nulled before the listener is removed.
   */
  private View submitClickView;

  @UiThread
  public ModifyPwdFragmentTwo_ViewBinding(ModifyPwdFragmentTwo target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException, quoting its description, if the id or
    // type does not match the layout.
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.etPwdConfirm =
        Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    target.etContainer =
        Utils.findRequiredViewAsType(source, R.id.et_container, "field 'etContainer'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);

    // One lookup serves both the field and the click method, as the description names both.
    View submitSource =
        Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(submitSource, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitClickView = submitSource;
    // Debounced, so a quick double tap on submit sends one change request, not two.
    submitSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdFragmentTwo target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.etPwd = null;
    target.etPwdConfirm = null;
    target.etContainer = null;
    target.tvTip = null;
    target.btnSubmit = null;

    // Detaching the listener drops the reference from the button to the fragment.
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
