/*
 * Connects SearchActivity's layout views to its annotated fields and routes taps on tvOperation to
 * onViewClicked, then undoes both in unbind. Each lookup is required, so a layout missing any of
 * these ids throws while binding. unbind works once: it clears target, and a second call throws
 * IllegalStateException.
 */
package com.nb350.nbyb.view.common.activity.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View operationView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
    target.rvListSearch = Utils.findRequiredViewAsType(source, R.id.rvListSearch, "field 'rvListSearch'", RecyclerView.class);
    target.llRecommend = Utils.findRequiredViewAsType(source, R.id.llRecommend, "field 'llRecommend'", LinearLayout.class);
    target.rvListRecommend = Utils.findRequiredViewAsType(source, R.id.rvListRecommend, "field 'rvListRecommend'", RecyclerView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvOperation, "method 'onViewClicked'");
    operationView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.rvListSearch = null;
    target.llRecommend = null;
    target.rvListRecommend = null;
    target.llNoData = null;

    // Removing the listener stops the view from keeping the cleared activity reachable.
    operationView.setOnClickListener(null);
    operationView = null;
  }
}
