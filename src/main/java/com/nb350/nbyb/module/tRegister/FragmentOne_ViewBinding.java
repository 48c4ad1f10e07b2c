/*
 * Binds FragmentOne's views and clicks. The constructor looks up each required view by id in the
 * inflated layout and assigns it to the fragment's field. It attaches debouncing click listeners
 * to the code and next-step buttons, both routed to onViewClicked. unbind reverses all of this
 * exactly once.
 */
package com.nb350.nbyb.module.tRegister;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class FragmentOne_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind call be detected.
   */
  private FragmentOne target;

  /**
   * The clicked views are kept so that unbind can detach their listeners.
   */
  private View getSmsCodeView;

  private View nextStepView;

  @UiThread
  public FragmentOne_ViewBinding(final FragmentOne target, View source) {
    this.target = target;

    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);
    View view;
    // tv_getSmsCode is both a bound field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_getSmsCode, "field 'tvGetSmsCode' and method 'onViewClicked'");
    target.tvGetSmsCode = Utils.castView(view, R.id.tv_getSmsCode, "field 'tvGetSmsCode'", TextView.class);
    getSmsCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "method 'onViewClicked'");
    nextStepView = view;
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
    FragmentOne target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etSmsCode = null;
    target.tvGetSmsCode = null;

    // Detaching the listeners drops their references to the fragment, so the view tree no longer
    // holds it.
    getSmsCodeView.setOnClickListener(null);
    getSmsCodeView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
