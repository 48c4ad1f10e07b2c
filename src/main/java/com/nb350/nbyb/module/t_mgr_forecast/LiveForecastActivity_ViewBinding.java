/*
 * Binds LiveForecastActivity's title text and notice edit box, and sends clicks on the back icon
 * to target.onViewClicked. unbind, allowed only once, clears the two fields and detaches that one
 * listener.
 */
package com.nb350.nbyb.module.t_mgr_forecast;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveForecastActivity_ViewBinding implements Unbinder {
  private LiveForecastActivity target;

  private View titleviewIvBackView;

  /**
   * Uses the window's decor view as the lookup root.
   */
  @UiThread
  public LiveForecastActivity_ViewBinding(LiveForecastActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveForecastActivity_ViewBinding(final LiveForecastActivity target, View source) {
    this.target = target;

    View view;
    target.titleview_tv_title = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleview_tv_title'", TextView.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.etNotice, "field 'etNotice'", EditText.class);
    // The back icon is bound only for its click, so no activity field receives it; the view is
    // kept here solely so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    titleviewIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveForecastActivity target = this.target;
    // A repeated unbind throws instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleview_tv_title = null;
    target.etNotice = null;

    titleviewIvBackView.setOnClickListener(null);
    titleviewIvBackView = null;
  }
}
