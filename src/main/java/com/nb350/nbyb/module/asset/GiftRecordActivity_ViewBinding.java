/*
 * Binds GiftRecordActivity's title text, list and swipe layout to its fields, and routes taps on
 * the back view to onViewClicked. unbind releases all of them and may be called only once.
 */
package com.nb350.nbyb.module.asset;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GiftRecordActivity_ViewBinding implements Unbinder {
  private GiftRecordActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View viewTitleBack;

  @UiThread
  public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftRecordActivity_ViewBinding(final GiftRecordActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    viewTitleBack = view;
    // A debouncing listener forwards the tap to onViewClicked through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRecordActivity target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
