/*
 * Connects MessageActivity's title bar, list and refresh container fields to views under a root
 * view. Taps on the back icon and the right title view go to onViewClicked, where only back has an
 * effect. The two clickable views are kept in fields so that unbind can remove their listeners
 * after clearing all of the activity's bound fields.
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

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View viewIvBack;

  private View viewTvRight;

  /**
   * Each id is looked up under source. The two clickable views go through findRequiredView, whose
   * message names the field and the method tied to that id.
   */
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.b(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewIvBack = view;
    // Debounced: repeat taps in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.b(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewRlContainer = Utils.a(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.springView = Utils.a(source, R.id.springView, "field 'springView'", SpringView.class);
  }

  @Override
  public void unbind() {
    MessageActivity target = this.target;
    // Only the first unbind goes ahead; target is nulled right away, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.recyclerView = null;
    target.springView = null;

    // Dropping the listeners releases the anonymous handlers, which capture the activity as
    // target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
