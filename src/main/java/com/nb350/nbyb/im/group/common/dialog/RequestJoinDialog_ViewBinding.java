/*
 * Connects a RequestJoinDialog to its inflated layout. The constructor stores the image,
 * group-name and request views into the dialog and routes cancel and OK taps through a debouncing
 * listener to onViewClicked. unbind clears all of these and throws if it is called a second time.
 */
package com.nb350.nbyb.im.group.common.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class RequestJoinDialog_ViewBinding implements Unbinder {
  private RequestJoinDialog target;

  private View cancelView;

  private View okView;

  @UiThread
  public RequestJoinDialog_ViewBinding(RequestJoinDialog target, View source) {
    this.target = target;

    target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_groupName, "field 'tvGroupName'", TextView.class);
    // The request field is looked up like the others and fails the same way if the layout lacks
    // it.
    target.etJoinRequest = Utils.findRequiredViewAsType(source, R.id.et_joinRequest, "field 'etJoinRequest'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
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
    RequestJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvImg = null;
    target.tvGroupName = null;
    target.etJoinRequest = null;

    // Listeners are removed before the views are dropped, so clicks after unbind no longer reach
    // the dialog.
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
