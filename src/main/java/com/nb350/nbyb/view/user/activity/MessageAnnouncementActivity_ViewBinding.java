/*
 * Connects the announcement screen's title bar, list and refresh container fields to views under a
 * root view. Only the back icon gets a click listener, routed to onViewClicked through a
 * debouncing listener. That view is kept so unbind can detach its listener. unbind clears every
 * bound field and throws if the bindings were already cleared.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class MessageAnnouncementActivity_ViewBinding implements Unbinder {
  private MessageAnnouncementActivity target;

  private View viewIvBack;

  public MessageAnnouncementActivity_ViewBinding(final MessageAnnouncementActivity target,
      View source) {
    this.target = target;

    View view;
    // The back icon is the only view fetched with findRequiredView here, because it alone carries
    // a click method; the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.b(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // The right title view is bound as a field only, which matches the single click id the
    // activity declares.
    target.titleviewTvRight = Utils.a(source, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    target.titleviewRlContainer = Utils.a(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.a(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    MessageAnnouncementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.recyclerView = null;
    target.springView = null;

    // Removing the listener drops the anonymous handler, which holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
