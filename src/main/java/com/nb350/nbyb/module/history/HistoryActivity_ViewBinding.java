/*
 * Looks up the views that HistoryActivity's fields need under a source view, the window's decor
 * view by default. It routes clicks on the clear text and the back icon to onViewClicked. Each
 * click view is kept in its own field so that unbind can detach its listener. unbind also nulls
 * every bound field on the activity and throws if it is called a second time.
 */
package com.nb350.nbyb.module.history;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View titleRightView;

  private View backView;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'tvTitle'", TextView.class);
    // The clear text is both a field and a click target. It is found once as a plain View, then
    // cast for the field, and the same View receives the listener.
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleview_tv_right' and method 'onViewClicked'");
    target.titleview_tv_right = Utils.castView(view, R.id.titleview_tv_right, "field 'titleview_tv_right'", TextView.class);
    titleRightView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sliding_tab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'sliding_tab'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    backView = view;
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
    HistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above, instead
    // of touching the activity again.
    this.target = null;

    target.tvTitle = null;
    target.titleview_tv_right = null;
    target.sliding_tab = null;
    target.viewpager = null;
    target.titleviewIvBack = null;

    titleRightView.setOnClickListener(null);
    titleRightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
