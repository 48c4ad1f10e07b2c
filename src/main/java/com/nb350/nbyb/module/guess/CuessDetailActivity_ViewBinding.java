/*
 * Connects the detail activity's title TextView and the title-bar back view, using either the
 * activity's window decor view or a given root. Clicks on the back view go to the activity's
 * onViewClicked. That view is kept in view2131231555 so that unbind, which may run only once, can
 * detach its listener.
 */
package com.nb350.nbyb.module.guess;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CuessDetailActivity_ViewBinding implements Unbinder {
  private CuessDetailActivity target;

  /**
   * The only reference to the back view. The view has no field on the activity, and unbind needs
   * this reference to clear its listener.
   */
  private View view2131231555;

  @UiThread
  public CuessDetailActivity_ViewBinding(CuessDetailActivity target) {
    // Looks up the views under the whole window decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CuessDetailActivity_ViewBinding(final CuessDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // The message mentions only the method because this view is used as a click target and is
    // never assigned to a field.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    view2131231555 = view;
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
    CuessDetailActivity target = this.target;
    // Throws on a second call, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;

    view2131231555.setOnClickListener(null);
    view2131231555 = null;
  }
}
