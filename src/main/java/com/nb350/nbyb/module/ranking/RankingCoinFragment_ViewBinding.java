/*
 * Assigns RankingCoinFragment's recycler view and swipe layout from the fragment's root view by
 * id, and fails if either is missing or of the wrong type. unbind nulls both fields and throws if
 * it is called a second time.
 */
package com.nb350.nbyb.module.ranking;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so a repeat call is caught by the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
