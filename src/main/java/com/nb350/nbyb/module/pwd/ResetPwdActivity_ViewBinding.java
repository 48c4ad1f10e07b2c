/*
 * Binds ResetPwdActivity's title TextView and NoScrollViewPager fields from a root view. Clicks on
 * the back icon go to onViewClicked through a DebouncingOnClickListener, which drops rapid repeat
 * taps. unbind nulls both fields, detaches the listener and marks the binding cleared.
 */
package com.nb350.nbyb.module.pwd;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity activity;

  private View titleBackView;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity activity) {
    // With no root given, the window's decor view is searched, which contains the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity activity, View source) {
    this.activity = activity;

    activity.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    activity.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    // The back icon has no field, so its view is kept here so that unbind can remove the listener.
    titleBackView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    titleBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPwdActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.titleviewTvTitle = null;
    activity.viewPager = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
