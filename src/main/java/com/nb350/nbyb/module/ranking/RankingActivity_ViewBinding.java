/*
 * Connects RankingActivity's annotated fields and click handler to its views. The constructor
 * looks up each id in the source view, stores the view in the activity's field, and routes clicks
 * on the back icon and the right title to onViewClicked. unbind reverses this and may be called
 * only once.
 */
package com.nb350.nbyb.module.ranking;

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

public class RankingActivity_ViewBinding implements Unbinder {
  private RankingActivity target;

  /**
   * Kept so unbind can still reach the back view and drop its listener after the activity's field
   * is nulled.
   */
  private View backClickView;

  private View rightClickView;

  @UiThread
  public RankingActivity_ViewBinding(RankingActivity activity) {
    // The window's decor view is the root, so each id is searched across the whole activity
    // layout.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public RankingActivity_ViewBinding(final RankingActivity target, View source) {
    this.target = target;

    View backView;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(backView,  R.id.titleview_iv_back,  "field 'titleviewIvBack'",  ImageView.class);
    backClickView = backView;
    // DebouncingOnClickListener drops a tap that comes before the previous one has been handled,
    // so a quick double tap calls onViewClicked once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source,  R.id.titleview_tv_title,  "field 'titleviewTvTitle'",  TextView.class);
    View rightView;
    rightView = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.castView(rightView,  R.id.titleview_tv_right,  "field 'titleviewTvRight'",  TextView.class);
    rightClickView = rightView;
    rightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.slidingTab = Utils.findRequiredViewAsType(source,  R.id.slidingTab,  "field 'slidingTab'",  SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source,  R.id.viewPager,  "field 'viewPager'",  ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.slidingTab = null;
    target.viewPager = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous click handlers.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
  }
}
