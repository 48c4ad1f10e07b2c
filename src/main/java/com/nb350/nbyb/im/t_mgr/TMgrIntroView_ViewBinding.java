/*
 * Binds TMgrIntroView's five content views and routes clicks on the home-page link and both edit
 * controls to its onViewClicked. It keeps each clickable view so that unbind can detach its
 * listener.
 */
package com.nb350.nbyb.im.t_mgr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.comm.item.TeacherListItemTagsView;

public class TMgrIntroView_ViewBinding implements Unbinder {
  private TMgrIntroView target;

  /**
   * These three clickable views are held only so unbind can remove the listeners set here; the
   * target has no fields for them.
   */
  private View goHomePageView;

  private View editIconView;

  private View editTextView;

  @UiThread
  public TMgrIntroView_ViewBinding(TMgrIntroView target) {
    // The view is its own source, so ids are looked up among its inflated children.
    this(target, target);
  }

  @UiThread
  public TMgrIntroView_ViewBinding(final TMgrIntroView target, View source) {
    this.target = target;

    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.attentionListTagsView = Utils.findRequiredViewAsType(source, R.id.attentionListTagsView, "field 'attentionListTagsView'", TeacherListItemTagsView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    View view;
    // findRequiredView throws when the id is absent, and the message names the method being bound.
    view = Utils.findRequiredView(source, R.id.tv_goHomePage, "method 'onViewClicked'");
    goHomePageView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has finished handling
    // the current one, so a quick double tap opens one home page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both edit controls share the same handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    editIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    editTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMgrIntroView target = this.target;
    // Calling unbind twice throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.tvNick = null;
    target.ivLevel = null;
    target.attentionListTagsView = null;
    target.tvDesc = null;

    // Removing the listeners stops the anonymous listeners, which capture the target, from keeping
    // it reachable through the views.
    goHomePageView.setOnClickListener(null);
    goHomePageView = null;
    editIconView.setOnClickListener(null);
    editIconView = null;
    editTextView.setOnClickListener(null);
    editTextView = null;
  }
}
