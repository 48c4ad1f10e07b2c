/*
 * Connects UserCenterActivity to its layout. The constructor finds the list and title views by id
 * and assigns them to the activity's fields, and it routes back-button clicks to onViewClicked.
 * unbind reverses this. The required lookups throw when a view is missing, and a second unbind
 * throws IllegalStateException.
 */
package com.nb350.nbyb.old.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class UserCenterActivity_ViewBinding implements Unbinder {
  private UserCenterActivity activity;

  private View backView;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity activity) {
    // The window's decor view is the root, so ids are searched across the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity activity, View view) {
    this.activity = activity;

    activity.rvList = Utils.findRequiredViewAsType(view, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    activity.titleviewTvTitle = Utils.findRequiredViewAsType(view, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);

    backView = Utils.findRequiredView(view, R.id.titleview_iv_back, "method 'onViewClicked'");
    // The debouncing listener filters rapid repeated taps before onViewClicked finishes the
    // activity.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCenterActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.rvList = null;
    activity.titleviewTvTitle = null;

    // Removing the listener stops the back view from keeping the activity reachable after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
  }
}
