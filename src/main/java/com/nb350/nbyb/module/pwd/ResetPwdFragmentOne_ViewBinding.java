/*
 * Binds the phone, code and password inputs and the submit button of ResetPwdFragmentOne from its
 * root view. Debounced clicks on the submit button go to onViewClicked. unbind clears every field
 * and removes the click listener, and it throws if it has already run.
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
import com.nb350.nbyb.widget.PhoneEditText;
import com.nb350.nbyb.widget.PwdEditText;

public class ResetPwdFragmentOne_ViewBinding implements Unbinder {
  private ResetPwdFragmentOne target;

  private View submitView;

  @UiThread
  public ResetPwdFragmentOne_ViewBinding(final ResetPwdFragmentOne target, View source) {
    this.target = target;

    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", PhoneEditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", CodeEditText.class);
    target.pwdEt = Utils.findRequiredViewAsType(source, R.id.pwdEt, "field 'pwdEt'", PwdEditText.class);
    // The submit view is looked up once and used twice: it is cast to MyButton for the btnSubmit
    // field and given the click listener, so the field and the clickable view are the same object.
    submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(submitView, R.id.btn_submit, "field 'btnSubmit'", MyButton.class);
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdFragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.pwdEt = null;
    target.btnSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
