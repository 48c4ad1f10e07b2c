/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout in the given root view and stores
 * them on the fragment. No click listeners are attached, so unbind only has to null the two
 * fields.
 */
package com.nb350.nbyb.module.message.notice;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

/**
 * Binds the list and refresh views into the fragment. unbind() clears them.
 */
public class NoticeMessageFragment_ViewBinding implements Unbinder {
  private NoticeMessageFragment target;

  @UiThread
  public NoticeMessageFragment_ViewBinding(NoticeMessageFragment target, View source) {
    this.target = target;

    // Both ids are required. A missing id or a view of another type raises an exception whose
    // message names the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeMessageFragment target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches recyclerView or swipeRefreshLayout gets null.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
