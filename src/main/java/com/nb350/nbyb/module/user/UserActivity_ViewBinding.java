/*
 * Assigns UserActivity's rvList and userTitleBar from views found by id and clears them in unbind.
 * The one-argument constructor searches the window's decor view. Both views are required, so a
 * missing id or a wrong type throws during binding. No click handlers are bound, and a second
 * unbind throws IllegalStateException.
 */
package com.nb350.nbyb.module.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.module.user.view.UserTitleBar;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(UserActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.userTitleBar = Utils.findRequiredViewAsType(source, R.id.userTitleBar, "field 'userTitleBar'", UserTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.userTitleBar = null;
  }
}
