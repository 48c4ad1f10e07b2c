/*
 * Connects the LeftContainer holder's view fields to views under a given root and sends clicks on
 * its back button to the holder's onViewClicked. The constructor finds nine views, casts each one
 * to its field type, and keeps the button in view2131230841 so that unbind can remove the listener
 * later. Call unbind at most once: it clears every bound field and detaches the click listener.
 */
package com.nb350.nbyb.module.guess;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CuessDetailActivity$LeftContainer_ViewBinding implements Unbinder {
  private CuessDetailActivity.LeftContainer target;

  /**
   * Kept only so that unbind can clear the click listener that the constructor installs.
   */
  private View view2131230841;

  @UiThread
  public CuessDetailActivity$LeftContainer_ViewBinding(final CuessDetailActivity.LeftContainer target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception that names the field if the id is missing under
    // source or the view has a different type.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tvId, "field 'tvId'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tvTheme, "field 'tvTheme'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", TextView.class);
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // The back button is both a field and a click target, so it is looked up once, then cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", Button.class);
    view2131230841 = view;
    // The debouncing listener ignores clicks that come in quick succession after one it has just
    // handled, so a double tap reaches onViewClicked once.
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
    CuessDetailActivity.LeftContainer target = this.target;
    // A second call finds target already null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvTheme = null;
    target.tvOption = null;
    target.tvSuccess = null;
    target.tvRate = null;
    target.tvNum = null;
    target.tvPeople = null;
    target.tvTime = null;
    target.btnBack = null;

    view2131230841.setOnClickListener(null);
    view2131230841 = null;
  }
}
