/*
 * Binds GroupSearchBar's input field, search text and back icon, using the bar itself or a given
 * view as the root. Clicks on the back icon pass through a debouncing listener to onViewClicked
 * with the clicked view. unbind sets the fields to null and removes the back icon's listener. It
 * may run once; a second call throws IllegalStateException.
 */
package com.nb350.nbyb.im.group.search;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GroupSearchBar_ViewBinding implements Unbinder {
  private GroupSearchBar target;

  private View ivBackView;

  @UiThread
  public GroupSearchBar_ViewBinding(GroupSearchBar target) {
    // The bar is its own root, because its children were inflated directly into it.
    this(target, target);
  }

  @UiThread
  public GroupSearchBar_ViewBinding(final GroupSearchBar target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept so unbind can remove the back icon's listener; the bar has no field for this view.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupSearchBar target = this.target;
    // target is cleared on the first unbind, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.tvSearch = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
