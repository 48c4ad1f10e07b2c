/*
 * Connects LecturerRegisterFragmentOne's annotated view fields to views in the given layout, and
 * routes clicks on the SMS-code button and the next-step text to its onViewClicked. unbind undoes
 * this by clearing the fields and removing both listeners. Each lookup fails with an exception
 * naming the field when its id is missing from the layout.
 */
package com.nb350.nbyb.view.user.fragment;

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
   * Held until unbind. Setting it to null there marks the binding as cleared.
   */
  private LecturerRegisterFragmentOne target;

  /**
   * The clickable views are kept so that unbind can remove their listeners after the fragment's
   * fields are nulled.
   */
  private View viewBtnGetSmsCode;

  private View viewTvNextStep;

  public LecturerRegisterFragmentOne_ViewBinding(final LecturerRegisterFragmentOne target,
      View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);
    // One view lookup serves both the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(view, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
    viewBtnGetSmsCode = view;
    // ButterKnife's debouncing listener ignores a repeat click that comes in quick succession, so
    // a fast double tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LecturerRegisterFragmentOne target = this.target;
    // A second unbind call throws, because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.etSmsCode = null;
    target.btnGetSmsCode = null;
    target.tvNextStep = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listeners.
    viewBtnGetSmsCode.setOnClickListener(null);
    viewBtnGetSmsCode = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
  }
}
