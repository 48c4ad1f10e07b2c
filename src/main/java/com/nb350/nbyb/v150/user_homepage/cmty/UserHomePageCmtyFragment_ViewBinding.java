/*
 * Assigns the fragment's RecyclerView field from the layout view with that id, failing when it is
 * absent or is not a RecyclerView. unbind clears the field and drops the target, so calling it
 * twice throws.
 */
package com.nb350.nbyb.v150.user_homepage.cmty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class UserHomePageCmtyFragment_ViewBinding implements Unbinder {
  private UserHomePageCmtyFragment target;

  @UiThread
  public UserHomePageCmtyFragment_ViewBinding(UserHomePageCmtyFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserHomePageCmtyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing the field lets the check above reject any later unbind.
    this.target = null;

    target.recyclerView = null;
  }
}
