/*
 * Binds MainActivity's pager, tab bar and live-push button to its fields on construction, and
 * nulls them on unbind.
 */
package com.nb350.nbyb.view.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Defaults the lookup root to the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view class throws, naming the field.
    target.viewPager =
        Utils.findRequiredViewAsType(
            source, R.id.viewPager, "field 'viewPager'",
            NoScrollViewPager.class);
    target.tabLayout =
        Utils.findRequiredViewAsType(
            source, R.id.tabLayout, "field 'tabLayout'",
            CommonTabLayout.class);
    target.ivLivePush = Utils.findRequiredViewAsType(source, R.id.ivLivePush, "field 'ivLivePush'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Unbinding twice throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.viewPager = null;
    target.tabLayout = null;
    target.ivLivePush = null;
  }
}
