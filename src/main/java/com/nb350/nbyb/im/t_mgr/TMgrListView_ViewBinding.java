/*
 * Binds TMgrListView's course-list field and attaches click listeners for all five management
 * entries, which forward to its onViewClicked. It keeps each clickable view so that unbind can
 * detach the listener and clear the field.
 */
package com.nb350.nbyb.im.t_mgr;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TMgrListView_ViewBinding implements Unbinder {
  private TMgrListView target;

  /**
   * Held only for unbind, which removes the listeners attached here.
   */
  private View courseListView;

  private View giftDetailView;

  private View rankView;

  private View forecastView;

  private View settingView;

  @UiThread
  public TMgrListView_ViewBinding(TMgrListView target) {
    // The panel is its own source, so ids are found among the children it inflated.
    this(target, target);
  }

  @UiThread
  public TMgrListView_ViewBinding(final TMgrListView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the llCourseList field and its click listener. castView throws if the
    // view is not a LinearLayout, and the message names the field.
    view = Utils.findRequiredView(source, R.id.ll_courseList, "field 'llCourseList' and method 'onViewClicked'");
    target.llCourseList = Utils.castView(view, R.id.ll_courseList, "field 'llCourseList'", LinearLayout.class);
    courseListView = view;
    // The debouncing listener drops clicks that arrive while a previous one is still being
    // handled, so a double tap starts one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining four entries get a click listener only; the panel keeps no field for them.
    view = Utils.findRequiredView(source, R.id.ll_giftDetail, "method 'onViewClicked'");
    giftDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_forecast, "method 'onViewClicked'");
    forecastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMgrListView target = this.target;
    // Throws if bindings were already cleared, so cleanup runs at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field lets the panel drop its reference to the child view.
    target.llCourseList = null;

    // Each listener captures the target, so it is detached before the view reference is dropped.
    courseListView.setOnClickListener(null);
    courseListView = null;
    giftDetailView.setOnClickListener(null);
    giftDetailView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    forecastView.setOnClickListener(null);
    forecastView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
