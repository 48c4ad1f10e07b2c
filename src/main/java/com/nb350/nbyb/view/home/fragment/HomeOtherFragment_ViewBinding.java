/*
 * Fills HomeOtherFragment's recyclerView and swipeRefreshLayout fields from the inflated view by
 * their ids. unbind sets both fields back to null.
 */
package com.nb350.nbyb.view.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class HomeOtherFragment_ViewBinding implements Unbinder {
  private HomeOtherFragment target;

  @UiThread
  public HomeOtherFragment_ViewBinding(HomeOtherFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.b(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOtherFragment target = this.target;
    // unbind works only once. target is nulled right after this check, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
