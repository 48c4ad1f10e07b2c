/*
 * Connects GuessActivity's title TextView, segment tab bar and ViewPager, and sends clicks on the
 * title-bar back view to onViewClicked. All three fields must be found with their exact types, or
 * construction throws. unbind clears them and removes the stored listener, and it may run only
 * once.
 */
package com.nb350.nbyb.view.user.guessAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.R;

public class GuessActivity_ViewBinding implements Unbinder {
  private GuessActivity target;

  /**
   * Stored only so that unbind can take off the click listener. The back view itself is not a
   * field of the activity.
   */
  private View view2131231555;

  @UiThread
  public GuessActivity_ViewBinding(GuessActivity target) {
    // Uses the window decor view as the search root, which requires the activity's layout to be in
    // place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuessActivity_ViewBinding(final GuessActivity target, View source) {
    this.target = target;

    View view;
    // GuessActivity.setupTabs uses tab and vp straight away, so these lookups must succeed before
    // initData runs.
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Looked up only as a click target, without being assigned to any field.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    view2131231555 = view;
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
    GuessActivity target = this.target;
    // A repeated call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;
    target.tab = null;
    target.vp = null;

    view2131231555.setOnClickListener(null);
    view2131231555 = null;
  }
}
