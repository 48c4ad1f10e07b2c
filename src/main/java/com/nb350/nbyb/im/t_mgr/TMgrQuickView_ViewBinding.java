/*
 * Binds TMgrQuickView's count text and three community entries as fields, and attaches click
 * listeners to four entries that forward to its onViewClicked. It keeps each clickable view so
 * that unbind can detach the listeners and clear the fields.
 */
package com.nb350.nbyb.im.t_mgr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TMgrQuickView_ViewBinding implements Unbinder {
  private TMgrQuickView target;

  /**
   * These four clickable views are held so unbind can remove the listeners attached here.
   */
  private View cmtyView;

  private View signView;

  private View homeworkView;

  private View imView;

  @UiThread
  public TMgrQuickView_ViewBinding(TMgrQuickView target) {
    // The panel is its own source, so ids are looked up among its inflated children.
    this(target, target);
  }

  @UiThread
  public TMgrQuickView_ViewBinding(final TMgrQuickView target, View source) {
    this.target = target;

    // Bound as a field only, with no click listener.
    target.tvImNum = Utils.findRequiredViewAsType(source, R.id.tv_imNum, "field 'tvImNum'", TextView.class);
    View view;
    // One lookup supplies both the llCmty field and its listener. castView throws if the view is
    // not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_cmty, "field 'llCmty' and method 'onViewClicked'");
    target.llCmty = Utils.castView(view, R.id.ll_cmty, "field 'llCmty'", LinearLayout.class);
    cmtyView = view;
    // The debouncing listener ignores clicks that arrive while the previous one is still being
    // handled, so one tap opens one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClicked'");
    target.llSign = Utils.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_homework, "field 'llHomework' and method 'onViewClicked'");
    target.llHomework = Utils.castView(view, R.id.ll_homework, "field 'llHomework'", LinearLayout.class);
    homeworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_im gets a listener but no field on the panel.
    view = Utils.findRequiredView(source, R.id.ll_im, "method 'onViewClicked'");
    imView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMgrQuickView target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImNum = null;
    target.llCmty = null;
    target.llSign = null;
    target.llHomework = null;

    // Listeners are removed because each one captures the target.
    cmtyView.setOnClickListener(null);
    cmtyView = null;
    signView.setOnClickListener(null);
    signView = null;
    homeworkView.setOnClickListener(null);
    homeworkView = null;
    imView.setOnClickListener(null);
    imView = null;
  }
}
