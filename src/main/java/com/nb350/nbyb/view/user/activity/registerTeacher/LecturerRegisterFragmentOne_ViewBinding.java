/*
 * Wires the step-one fragment to its layout. The constructor finds each required view, stores it
 * in the fragment's fields, and sends clicks on the code and next-step buttons to onViewClicked;
 * unbind undoes all of it.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LecturerRegisterFragmentOne_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value marks the bindings as already released.
   */
  private LecturerRegisterFragmentOne target;

  /**
   * The views that got click listeners are kept here, so unbind can detach the listeners after the
   * fragment's fields are nulled.
   */
  private View btnGetSmsCodeView;
  private View tvNextStepView;

  @UiThread public LecturerRegisterFragmentOne_ViewBinding(final LecturerRegisterFragmentOne target, View source) {
    this.target = target;

    // Throws IllegalStateException, naming the quoted field, if the layout lacks the id or the
    // view has another type.
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
    btnGetSmsCodeView = view;
    // The debouncing listener drops clicks that arrive before it re-enables on the main thread, so
    // fast repeated taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
    tvNextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override @CallSuper
  public void unbind() {
    LecturerRegisterFragmentOne target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etSmsCode = null;
    target.btnGetSmsCode = null;
    target.tvNextStep = null;

    btnGetSmsCodeView.setOnClickListener(null);
    btnGetSmsCodeView = null;
    tvNextStepView.setOnClickListener(null);
    tvNextStepView = null;
  }
}
