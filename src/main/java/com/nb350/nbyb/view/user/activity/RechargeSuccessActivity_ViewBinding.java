/*
 * Connects RechargeSuccessActivity's fields to its layout, and routes the title back icon and the
 * bottom back button to onViewClicked. Views come from the window's decor view unless a root is
 * given, and a missing or mistyped id throws at construction. unbind may run only once. It nulls
 * the activity's fields and detaches both listeners.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RechargeSuccessActivity_ViewBinding implements Unbinder {
  private RechargeSuccessActivity target;

  private View viewTitleviewIvBack;

  /**
   * Only this class holds the back button, because the activity has no field for it, and unbind
   * needs the reference to remove the listener.
   */
  private View viewBtnBack;

  @UiThread
  public RechargeSuccessActivity_ViewBinding(RechargeSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeSuccessActivity_ViewBinding(final RechargeSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewTitleviewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.tvRechargeResult = Utils.findRequiredViewAsType(source, R.id.tv_rechargeResult, "field 'tvRechargeResult'", TextView.class);
    // Looked up only for its click listener, so there is no cast and the error text names just the
    // method.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    viewBtnBack = view;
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
    RechargeSuccessActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.tvRechargeResult = null;

    viewTitleviewIvBack.setOnClickListener(null);
    viewTitleviewIvBack = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
