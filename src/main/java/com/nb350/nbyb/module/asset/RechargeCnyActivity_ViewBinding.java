/*
 * Binds RechargeCnyActivity's views to its fields and wires four clickable views to onViewClicked,
 * keeping each clickable view so unbind can detach its listener. tvAuth and tvAttention are both
 * fields and click targets, so each is looked up once and then cast. unbind clears every field and
 * listener, and it throws if called a second time.
 */
package com.nb350.nbyb.module.asset;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RechargeCnyActivity_ViewBinding implements Unbinder {
  private RechargeCnyActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View viewTitleBack;

  private View viewAttention;

  private View viewAuth;

  private View viewRecharge;

  @UiThread
  public RechargeCnyActivity_ViewBinding(RechargeCnyActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCnyActivity_ViewBinding(final RechargeCnyActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // One lookup serves both the field and the click binding; castView checks that the view is a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onViewClicked'");
    target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAttention, "field 'tvAttention' and method 'onViewClicked'");
    target.tvAttention = Utils.castView(view, R.id.tvAttention, "field 'tvAttention'", TextView.class);
    viewAttention = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views are fields only and get no click handling.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.etInputMoney, "field 'etInputMoney'", EditText.class);
    target.tvNbWxName = Utils.findRequiredViewAsType(source, R.id.tvNbWxName, "field 'tvNbWxName'", TextView.class);
    target.llCopyNbWxName = Utils.findRequiredViewAsType(source, R.id.llCopyNbWxName, "field 'llCopyNbWxName'", LinearLayout.class);
    // The back and withdraw views are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRecharge, "method 'onViewClicked'");
    viewRecharge = view;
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
    RechargeCnyActivity target = this.target;
    // Clearing target first makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the views are no longer referenced through it.
    target.titleviewTvTitle = null;
    target.tvAuth = null;
    target.tvAttention = null;
    target.tvMoney = null;
    target.etInputMoney = null;
    target.tvNbWxName = null;
    target.llCopyNbWxName = null;

    // Each stored view loses its listener, so taps after unbind no longer reach onViewClicked.
    viewAuth.setOnClickListener(null);
    viewAuth = null;
    viewAttention.setOnClickListener(null);
    viewAttention = null;
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewRecharge.setOnClickListener(null);
    viewRecharge = null;
  }
}
