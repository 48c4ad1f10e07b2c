/*
 * Binds LiveRankContentFragment's list and refresh layout into its fields, failing with an
 * exception naming the field if either id is missing or has the wrong type; unbind nulls both
 * fields and may run only once.
 */
package com.nb350.nbyb.view.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveRankContentFragment_ViewBinding implements Unbinder {
  private LiveRankContentFragment target;

  @UiThread
  public LiveRankContentFragment_ViewBinding(LiveRankContentFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankContentFragment target = this.target;
    // A second unbind throws instead of silently clearing a fragment that is no longer bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
