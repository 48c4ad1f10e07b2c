/*
 * Binds CompleteUserInfoDialog's four EditText fields and tvSendSmsCode, and routes clicks on
 * tvSendSmsCode, tvCancel, tvOk and ivClose to its onViewClicked. References to the four clickable
 * views are kept so unbind can detach their listeners, and unbind throws if called twice.
 */
package com.nb350.nbyb.widget.rxDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CompleteUserInfoDialog_ViewBinding implements Unbinder {
  private CompleteUserInfoDialog target;

  private View viewSendSmsCode;

  private View viewCancel;

  private View viewOk;

  private View viewClose;

  @UiThread
  public CompleteUserInfoDialog_ViewBinding(CompleteUserInfoDialog target) {
    // With no source given, views are looked up in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteUserInfoDialog_ViewBinding(final CompleteUserInfoDialog target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", EditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    // tvSendSmsCode is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView( source, R.id.tvSendSmsCode, "field 'tvSendSmsCode' and method 'onViewClicked'");
    target.tvSendSmsCode = Utils.castView(view, R.id.tvSendSmsCode, "field 'tvSendSmsCode'", TextView.class);
    viewSendSmsCode = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its re-enable post has
    // run, then forwards to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.tvCancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.tvOk, "method 'onViewClicked'");
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView( source, R.id.ivClose, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteUserInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first so a second unbind hits the exception above.
    this.target = null;

    target.etPhone = null;
    target.etSmsCode = null;
    target.etPwd = null;
    target.etInviteCode = null;
    target.tvSendSmsCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the dialog.
    viewSendSmsCode.setOnClickListener(null);
    viewSendSmsCode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
