/*
 * ButterKnife-style binder for CourseFragment. Its constructor finds the tab strip, refresh layout
 * and pager in the inflated view and writes them into the fragment's package-visible fields, and
 * unbind sets those fields back to null.
 */
package com.nb350.nbyb.v160.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CourseFragment_ViewBinding implements Unbinder {
  private CourseFragment target;

  @UiThread
  public CourseFragment_ViewBinding(CourseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is absent or the view has another type, so the
    // layout and these fields must stay in step.
    target.rvNavigateTab = Utils.findRequiredViewAsType(source, R.id.rv_navigateTab, "field 'rvNavigateTab'", RecyclerView.class);
    target.nbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nb_refreshLayout, "field 'nbRefreshLayout'", NbRefreshLayout.class);
    target.vpPage = Utils.findRequiredViewAsType(source, R.id.vp_page, "field 'vpPage'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseFragment target = this.target;
    // A second unbind fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNavigateTab = null;
    target.nbRefreshLayout = null;
    target.vpPage = null;
  }
}
