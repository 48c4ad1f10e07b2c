/*
 * Connects a CodeJoinDialog to its inflated layout. The constructor looks up each bound view by
 * id, stores it into the dialog's fields, and routes taps on the cancel and OK views to
 * onViewClicked. unbind reverses this by clearing those fields and listeners, and it may run only
 * once per binding.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class CodeJoinDialog_ViewBinding implements Unbinder {
  private CodeJoinDialog target;

  /**
   * Kept only so that unbind can detach the listener from this view.
   */
  private View cancelView;

  private View okView;

  @UiThread
  public CodeJoinDialog_ViewBinding(CodeJoinDialog target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from the layout or
    // the view has another type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    target.etJoinCode = Utils.findRequiredViewAsType(source, R.id.et_joinCode, "field 'etJoinCode'", EditText.class);
    target.tvJoinCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_joinCodeTip, "field 'tvJoinCodeTip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one is
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvGroupName = null;
    target.etJoinCode = null;
    target.tvJoinCodeTip = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
