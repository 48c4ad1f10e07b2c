/*
 * Connects an OpenJoinDialog to its inflated layout. The constructor stores the image and
 * group-name views into the dialog and sends taps on cancel and OK to onViewClicked. unbind clears
 * those fields and listeners, and it may run only once per binding.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class OpenJoinDialog_ViewBinding implements Unbinder {
  private OpenJoinDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public OpenJoinDialog_ViewBinding(OpenJoinDialog target, View source) {
    this.target = target;

    // Throws, with the field name in its message, if the layout lacks this id or the view has
    // another type.
    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    // Repeat clicks arriving before the previous one is handled are dropped, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenJoinDialog target = this.target;
    // A second unbind fails here instead of reaching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvGroupName = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
