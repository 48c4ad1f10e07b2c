/*
 * Wires SubOkDialog's close image and OK text to their fields and to onViewClicked through
 * debouncing click listeners, searching the dialog's decor view. unbind nulls both fields and
 * removes both listeners, and throws IllegalStateException if called a second time.
 */
package com.nb350.nbyb.v160.course_room.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class SubOkDialog_ViewBinding implements Unbinder {
  private SubOkDialog target;

  private View closeView;

  private View okView;

  @UiThread
  public SubOkDialog_ViewBinding(SubOkDialog target) {
    // The decor view is the search root, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }
    
  @UiThread
  public SubOkDialog_ViewBinding(final SubOkDialog target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view throws, and the quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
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
    SubOkDialog target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");     this.target = null;        target.ivClose = null;
    target.tvOk = null;

    // Removing the listeners stops taps after unbind from reaching the dialog.
    closeView.setOnClickListener(null);
    closeView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
