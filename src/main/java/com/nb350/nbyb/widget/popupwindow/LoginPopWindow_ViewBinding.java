/*
 * Binds seven LoginPopWindow fields to views found by id in the given source view, and unbind
 * clears them again. Each lookup uses ButterKnife's required-view helper, which throws if the id
 * is absent or the view has another type, so the source must contain all seven ids.
 */
package com.nb350.nbyb.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LoginPopWindow_ViewBinding implements Unbinder {
  private LoginPopWindow target;

  @UiThread
  public LoginPopWindow_ViewBinding(LoginPopWindow target, View source) {
    this.target = target;

    target.tvLoginWay = Utils.findRequiredViewAsType(source, R.id.tv_login_way, "field 'tvLoginWay'", TextView.class);
    target.btnClosePopup = Utils.findRequiredViewAsType(source, R.id.btn_close_popup, "field 'btnClosePopup'", ImageView.class);
    target.tvLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_login_wx, "field 'tvLoginWx'", TextView.class);
    target.tvLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_login_qq, "field 'tvLoginQq'", TextView.class);
    target.tvLoginWb = Utils.findRequiredViewAsType(source, R.id.tv_login_wb, "field 'tvLoginWb'", TextView.class);
    target.tvLoDouyu = Utils.findRequiredViewAsType(source, R.id.tv_login_douyu, "field 'tvLoDouyu'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPopWindow target = this.target;
    // Clearing target before the fields makes a second unbind fail with this exception instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLoginWay = null;
    target.btnClosePopup = null;
    target.tvLoginWx = null;
    target.tvLoginQq = null;
    target.tvLoginWb = null;
    target.tvLoDouyu = null;
    target.tvRegister = null;
  }
}
