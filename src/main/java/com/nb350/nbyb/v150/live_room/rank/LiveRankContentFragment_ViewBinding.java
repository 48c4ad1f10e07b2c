/*
 * Connects LiveRankContentFragment's recyclerview and swipeRefreshLayout fields to views in an
 * inflated layout and clears them again on unbind. The constructor looks up each view by id and
 * expected type. unbind nulls both fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.nb350.nbyb.v150.live_room.rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveRankContentFragment_ViewBinding implements Unbinder {
  private LiveRankContentFragment target;

  @UiThread
  public LiveRankContentFragment_ViewBinding(LiveRankContentFragment target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has a different type; the quoted text
    // names the field in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRankContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, which marks the binding as used up for any later
    // unbind call.
    this.target = null;

    target.recyclerview = null;
    target.swipeRefreshLayout = null;
  }
}
