/*
 * Butter Knife binding for CourseRankActivity. It finds the list, the title bar and the refresh
 * layout and stores them in the activity's fields, and unbind sets them back to null.
 */
package com.nb350.nbyb.v160.course_rank;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CourseRankActivity_ViewBinding implements Unbinder {
  private CourseRankActivity target;

  @UiThread
  public CourseRankActivity_ViewBinding(CourseRankActivity target) {
    // Without an explicit view, the activity's whole window, its decor view, is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseRankActivity_ViewBinding(CourseRankActivity target, View source) {
    this.target = target;

    // A missing id fails here with an error naming the field, so the layout and these fields must
    // stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'commonTitleBar'", CommonTitleBar.class);
    target.nbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nb_refreshLayout, "field 'nbRefreshLayout'", NbRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.recyclerView = null;
    target.commonTitleBar = null;
    target.nbRefreshLayout = null;
  }
}
