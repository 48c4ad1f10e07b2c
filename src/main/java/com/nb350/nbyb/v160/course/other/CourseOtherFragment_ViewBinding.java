/*
 * ButterKnife-style binder for CourseOtherFragment. Its constructor finds the list, refresh layout
 * and category tab strip in the inflated view and assigns them to the fragment's package-visible
 * fields, and unbind sets them back to null.
 */
package com.nb350.nbyb.v160.course.other;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CourseOtherFragment_ViewBinding implements Unbinder {
  private CourseOtherFragment target;

  @UiThread
  public CourseOtherFragment_ViewBinding(CourseOtherFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, so the layout must
    // match these three fields.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.nbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nbRefreshLayout, "field 'nbRefreshLayout'", NbRefreshLayout.class);
    target.rvCategoryTab = Utils.findRequiredViewAsType(source, R.id.rv_categoryTab, "field 'rvCategoryTab'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseOtherFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nbRefreshLayout = null;
    target.rvCategoryTab = null;
  }
}
