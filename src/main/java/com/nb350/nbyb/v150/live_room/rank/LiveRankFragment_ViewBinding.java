/*
 * Binds LiveRankFragment's tab bar and pager fields to views found by id in the given layout;
 * unbind sets them back to null. Clearing the target first makes a repeated unbind fail with
 * IllegalStateException.
 */
package com.nb350.nbyb.v150.live_room.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.R;

public class LiveRankFragment_ViewBinding implements Unbinder {
  private LiveRankFragment target;

  @UiThread
  public LiveRankFragment_ViewBinding(LiveRankFragment target, View source) {
    this.target = target;

    // The lookup fails if no view with this id and type exists, and the quoted text names the
    // field in the error.
    target.tabTitle = Utils.findRequiredViewAsType(source, R.id.tab_title, "field 'tabTitle'", SegmentTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabTitle = null;
    target.viewPager = null;
  }
}
