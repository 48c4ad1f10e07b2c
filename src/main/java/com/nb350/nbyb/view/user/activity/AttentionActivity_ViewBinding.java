/*
 * Attaches AttentionActivity's title, list and SpringView fields to views found by id, and routes
 * back-button clicks to onViewClicked; unbind undoes both.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class AttentionActivity_ViewBinding implements Unbinder {
  private AttentionActivity target;

  private View backView;

  @UiThread
  public AttentionActivity_ViewBinding(AttentionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionActivity_ViewBinding(final AttentionActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a wrong view type makes binding fail rather than
    // leave a field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'tvTitle'", TextView.class);
    target.contentRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentRecyclerview'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);

    backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    // The debouncing listener collapses rapid repeat taps into one call.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvTitle = null;
    target.contentRecyclerview = null;
    target.springView = null;

    // The listener holds the activity, so removing it drops that reference along with the fields.
    backView.setOnClickListener(null);
    backView = null;
  }
}
