/*
 * Binds GroupSearchActivity's search bar, tip text and RecyclerView by id into the activity's
 * fields. The root is either the decor view or a caller-given view. unbind sets all three fields
 * to null once. A repeated call throws IllegalStateException because the target has already been
 * cleared.
 */
package com.nb350.nbyb.im.group.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GroupSearchActivity_ViewBinding implements Unbinder {
  private GroupSearchActivity target;

  @UiThread
  public GroupSearchActivity_ViewBinding(GroupSearchActivity target) {
    // Using the decor view as the root searches the whole window's layout for the three ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupSearchActivity_ViewBinding(GroupSearchActivity target, View source) {
    this.target = target;

    target.groupSearchBar = Utils.findRequiredViewAsType(source, R.id.groupSearchBar, "field 'groupSearchBar'", GroupSearchBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupSearchBar = null;
    target.tvTip = null;
    target.recyclerView = null;
  }
}
