/*
 * Connects GuessContentFragment's RecyclerView and SpringView fields to views under the fragment's
 * root view, and clears them in unbind. Both lookups must succeed with the exact types, or
 * construction throws. unbind may run only once.
 */
package com.nb350.nbyb.view.user.guessAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class GuessContentFragment_ViewBinding implements Unbinder {
  private GuessContentFragment target;

  /**
   * There is no single-argument constructor, so the caller has to supply the fragment's inflated
   * root as source.
   */
  @UiThread
  public GuessContentFragment_ViewBinding(GuessContentFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuessContentFragment target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.springView = null;
  }
}
