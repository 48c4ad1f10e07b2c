package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

    target.recyclerview = Utils.b(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.springView = Utils.b(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContributionListFragment target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no reference to the old views.
    target.recyclerview = null;
    target.springView = null;
  }
}
