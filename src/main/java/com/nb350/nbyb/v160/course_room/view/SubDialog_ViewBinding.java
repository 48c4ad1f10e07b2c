/*
 * Connects SubDialog's annotated fields and click handler to views in the dialog's window. The
 * constructor looks up the five TextViews and installs debouncing click listeners on pay and
 * cancel that call onViewClicked. unbind reverses this by nulling the fields and removing both
 * listeners. It may run only once; a second call throws IllegalStateException.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class SubDialog_ViewBinding implements Unbinder {
  private SubDialog target;

  private View payView;

  private View cancelView;

  @UiThread
  public SubDialog_ViewBinding(SubDialog target) {
    // The dialog's decor view is the search root, so setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }
    
  @UiThread
  public SubDialog_ViewBinding(final SubDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type; the quoted text
    // names the field in that error.
    target.tvPayCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_payCoinNum, "field 'tvPayCoinNum'", TextView.class);
    target.tvPayCoinType = Utils.findRequiredViewAsType(source, R.id.tv_payCoinType, "field 'tvPayCoinType'", TextView.class);
    target.tvUserCoinType = Utils.findRequiredViewAsType(source, R.id.tv_userCoinType, "field 'tvUserCoinType'", TextView.class);
    target.tvUserCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_userCoinNum, "field 'tvUserCoinNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks
    // after the previous tap, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    // Cancel has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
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
    SubDialog target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");     this.target = null;        target.tvPayCoinNum = null;
    target.tvPayCoinType = null;
    target.tvUserCoinType = null;
    target.tvUserCoinNum = null;
    target.tvPay = null;

    // Removing the listeners stops these views from calling into a dialog whose fields are now
    // null.
    payView.setOnClickListener(null);
    payView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
