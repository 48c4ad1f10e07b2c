/*
 * Connects TMgrActivity's five panel fields to views looked up by id and clears those fields again
 * on unbind.
 */
package com.nb350.nbyb.im.t_mgr;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.CommonTitleBar;

public class TMgrActivity_ViewBinding implements Unbinder {
  private TMgrActivity target;

  @UiThread
  public TMgrActivity_ViewBinding(TMgrActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMgrActivity_ViewBinding(TMgrActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.tMgrIntroView = Utils.findRequiredViewAsType(source, R.id.tMgrIntroView, "field 'tMgrIntroView'", TMgrIntroView.class);
    target.tMgrStatisticView = Utils.findRequiredViewAsType(source, R.id.tMgrStatisticView, "field 'tMgrStatisticView'", TMgrStatisticView.class);
    target.tMgrQuickView = Utils.findRequiredViewAsType(source, R.id.tMgrQuickView, "field 'tMgrQuickView'", TMgrQuickView.class);
    target.tMgrListView = Utils.findRequiredViewAsType(source, R.id.tMgrListView, "field 'tMgrListView'", TMgrListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMgrActivity target = this.target;
    // A second unbind throws instead of clearing fields on a target that has already been
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTitleBar = null;
    target.tMgrIntroView = null;
    target.tMgrStatisticView = null;
    target.tMgrQuickView = null;
    target.tMgrListView = null;
  }
}
