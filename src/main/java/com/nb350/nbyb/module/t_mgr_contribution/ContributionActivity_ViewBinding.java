/*
 * Connects ContributionActivity's title, tab bar and pager fields to views under a root, and
 * routes the back button to onViewClicked through a debouncing listener. unbind nulls the fields
 * and detaches the listener, and it may run only once.
 */
package com.nb350.nbyb.module.t_mgr_contribution;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.R;

public class ContributionActivity_ViewBinding implements Unbinder {
  private ContributionActivity target;

  private View backView;

  @UiThread
  public ContributionActivity_ViewBinding(ContributionActivity target) {
    // The decor view as root covers every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContributionActivity_ViewBinding(final ContributionActivity target, View source) {
    this.target = target;

    target.titleview_tv_title = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleview_tv_title'", TextView.class);
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

    // The back view has no field in the activity, only a click method, so it is kept here for
    // unbind.
    backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.titleview_tv_title = null;
    target.tabTitle = null;
    target.viewPager = null;

    // Removing the listener drops its captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
