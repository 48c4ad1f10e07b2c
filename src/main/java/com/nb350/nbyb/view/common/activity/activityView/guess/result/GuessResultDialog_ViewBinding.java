/*
 * Binds rvList to GuessResultDialog and wires ivClose and tvOk to onViewClicked through debouncing
 * listeners. unbind nulls rvList, removes both listeners, and throws if it is called again.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.result;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessResultDialog_ViewBinding implements Unbinder {
  private GuessResultDialog target;

  private View closeView;
  private View okView;

  public GuessResultDialog_ViewBinding(final GuessResultDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    View view;
    // ivClose and tvOk have no fields on the dialog; they are kept here only so that unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuessResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
