/*
 * Binds ContributionListFragment's recyclerview and springView from the inflated view when
 * constructed, and sets both fields back to null on unbind.
 */
package com.nb350.nbyb.module.t_mgr_contribution;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class ContributionListFragment_ViewBinding implements Unbinder {
  private ContributionListFragment target;

  @UiThread
  public ContributionListFragment_ViewBinding(ContributionListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view with this id exists or it is not the expected type.
    // The quoted field name is used in that error message.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionListFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.springView = null;
  }
}
