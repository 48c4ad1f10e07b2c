/*
 * Butter Knife binding for CourseCategoryFragment. It looks up the list, the refresh layout and
 * the tab strip in the given view and stores them in the fragment's fields, and unbind clears them
 * again.
 */
package com.nb350.nbyb.v160.course_category.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CourseCategoryFragment_ViewBinding implements Unbinder {
  private CourseCategoryFragment target;

  @UiThread
  public CourseCategoryFragment_ViewBinding(CourseCategoryFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent from source.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.nbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nb_refreshLayout, "field 'nbRefreshLayout'", NbRefreshLayout.class);
    target.rvCategoryTab = Utils.findRequiredViewAsType(source, R.id.rv_categoryTab, "field 'rvCategoryTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.rvList = null;
    target.nbRefreshLayout = null;
    target.rvCategoryTab = null;
  }
}
