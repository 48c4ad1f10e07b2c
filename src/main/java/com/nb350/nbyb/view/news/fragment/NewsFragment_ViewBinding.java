/*
 * Attaches NewsFragment's four view fields to views found by id under a given root, and detaches
 * them again in unbind.
 */
package com.nb350.nbyb.view.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type makes the constructor fail
    // instead of leaving a field null.
    target.rlHeaderView = Utils.findRequiredViewAsType(source, R.id.rlHeaderView, "field 'rlHeaderView'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Only one unbind is allowed; target is cleared first, so a second call is detected and
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulls the fields so the fragment keeps no references to views once they are discarded.
    target.rlHeaderView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.llStatusBar = null;
  }
}
