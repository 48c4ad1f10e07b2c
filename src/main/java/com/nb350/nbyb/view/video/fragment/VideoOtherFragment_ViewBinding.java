/*
 * Assigns VideoOtherFragment's RecyclerView and SwipeRefreshLayout from the inflated layout, and
 * unbind clears both fields exactly once.
 */
package com.nb350.nbyb.view.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class VideoOtherFragment_ViewBinding implements Unbinder {
  private VideoOtherFragment target;

  @UiThread
  public VideoOtherFragment_ViewBinding(VideoOtherFragment target, View source) {
    this.target = target;

    // Both lookups fail at bind time if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoOtherFragment target = this.target;
    // target is cleared before the fields, so calling unbind a second time throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
