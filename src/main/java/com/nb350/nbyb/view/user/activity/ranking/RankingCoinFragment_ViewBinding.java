package com.nb350.nbyb.view.user.activity.ranking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

/**
 * Binds the list and refresh views into RankingCoinFragment. Both ids are required, and a missing
 * one throws.
 */
public class RankingCoinFragment_ViewBinding implements Unbinder {
  private RankingCoinFragment target;

  @UiThread
  public RankingCoinFragment_ViewBinding(RankingCoinFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source,  R.id.content_recyclerview,  "field 'recyclerView'",  RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source,  R.id.swipeRefreshLayout,  "field 'swipeRefreshLayout'",  SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingCoinFragment target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
