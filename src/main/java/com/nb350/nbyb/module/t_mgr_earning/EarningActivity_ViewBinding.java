/*
 * Binds EarningActivity's title, right-hand title text, SegmentTabLayout and ViewPager fields to
 * views under a source view, the window's decor view by default. It routes clicks on the right
 * title text and the back icon to the activity's onViewClicked. unbind nulls those four fields and
 * detaches both listeners. It throws IllegalStateException if the bindings were already cleared.
 */
package com.nb350.nbyb.module.t_mgr_earning;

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

public class EarningActivity_ViewBinding implements Unbinder {
  private EarningActivity target;

  private View titleRightView;

  private View backView;

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningActivity_ViewBinding(final EarningActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // The right title text is both a field and a click target, so the single View lookup is cast
    // for the field and also given the listener.
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.segmentTabLayout = Utils.findRequiredViewAsType(source, R.id.segmentTabLayout, "field 'segmentTabLayout'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The back icon is only a click target, and backView holds it solely so that unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    backView = view;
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
    EarningActivity target = this.target;
    // Reading target into a local first lets the method null the field and still clear the
    // activity's references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.segmentTabLayout = null;
    target.viewPager = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
