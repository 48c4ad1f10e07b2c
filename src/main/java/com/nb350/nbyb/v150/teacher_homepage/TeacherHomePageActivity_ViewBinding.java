/*
 * Binds the activity's eight view fields to views found by id, and clears them again. Each lookup
 * fails if the id is absent or the view has a different type, and the message names the field.
 * unbind nulls every field and may be called only once.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.indicator.Indicator;
import com.nb350.nbyb.widget.publish_button.PublishButton;

@SuppressWarnings({"unchecked", "deprecation"})
public class TeacherHomePageActivity_ViewBinding implements Unbinder {
  private TeacherHomePageActivity target;

  @UiThread
  public TeacherHomePageActivity_ViewBinding(TeacherHomePageActivity target) {
    // Lookups start from the window's decor view, so they can reach any view in the activity, and
    // the content view must be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherHomePageActivity_ViewBinding(TeacherHomePageActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'viewPager'", ViewPager.class);
    target.nbRefresh = Utils.findRequiredViewAsType(source, R.id.nbRefresh, "field 'nbRefresh'", NbRefreshLayout.class);
    target.largeHeader = Utils.findRequiredViewAsType(source, R.id.largeHeader, "field 'largeHeader'", LargeHeader.class);
    target.smallHeader = Utils.findRequiredViewAsType(source, R.id.smallHeader, "field 'smallHeader'", SmallHeader.class);
    target.indicatorList = Utils.findRequiredViewAsType(source, R.id.indicatorList, "field 'indicatorList'", Indicator.class);
    target.publishButton = Utils.findRequiredViewAsType(source, R.id.publishButton, "field 'publishButton'", PublishButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    TeacherHomePageActivity target = this.target;
    // A second unbind throws instead of clearing nothing, and target is nulled before the fields
    // so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.nbRefresh = null;
    target.largeHeader = null;
    target.smallHeader = null;
    target.indicatorList = null;
    target.publishButton = null;
  }
}
