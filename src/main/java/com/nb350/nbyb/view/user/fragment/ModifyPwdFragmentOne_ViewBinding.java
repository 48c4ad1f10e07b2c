/*
 * Binds ModifyPwdFragmentOne's six views and routes clicks on its SMS-code and next buttons to
 * onViewClicked. The two clickable views are kept in their own fields, so unbind can remove their
 * listeners after clearing the fragment's fields.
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

public class ModifyPwdFragmentOne_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws on seeing it.
   */
  private ModifyPwdFragmentOne target;

  /**
   * Kept apart from target.btnGetSmsCode so its listener can still be removed after that field has
   * been nulled.
   */
  private View getSmsCodeClickView;
  private View nextClickView;

  @UiThread
  public ModifyPwdFragmentOne_ViewBinding(ModifyPwdFragmentOne target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSmsCode =
        Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);

    // findRequiredView throws if the id is missing; castView then checks that the found view is a
    // Button.
    View getSmsCodeSource =
        Utils.findRequiredView(source, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
    target.btnGetSmsCode = Utils.castView(getSmsCodeSource, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
    getSmsCodeClickView = getSmsCodeSource;
    // ButterKnife's DebouncingOnClickListener ignores further clicks arriving before its pending
    // click is reset on the main thread, so a double tap sends one request.
    getSmsCodeSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passes the clicked view so onViewClicked can branch on its id.
        target.onViewClicked(clickedView);
      }
    });

    target.etContainer =
        Utils.findRequiredViewAsType(source, R.id.et_container, "field 'etContainer'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);

    View nextSource =
        Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(nextSource, R.id.btn_next, "field 'btnNext'", Button.class);
    nextClickView = nextSource;
    // Both buttons share onViewClicked, which tells them apart by view id.
    nextSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdFragmentOne target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.etSmsCode = null;
    target.btnGetSmsCode = null;
    target.etContainer = null;
    target.tvTip = null;
    target.btnNext = null;

    // Removing the listeners drops the anonymous classes that hold the fragment, so the views no
    // longer call into it.
    getSmsCodeClickView.setOnClickListener(null);
    getSmsCodeClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
