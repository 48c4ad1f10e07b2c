/*
 * Assigns the fragment's RecyclerView field from the view with that id in the given layout,
 * failing if the view is missing or is of another type. unbind nulls both the field and its own
 * target, so a second call throws.
 */
package com.nb350.nbyb.v150.user_homepage.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class UserHomePageAttentionFragment_ViewBinding implements Unbinder {
  private UserHomePageAttentionFragment target;

  @UiThread
  public UserHomePageAttentionFragment_ViewBinding(UserHomePageAttentionFragment target,
      View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserHomePageAttentionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
