/*
 * Connects the comment page to its layout: it fills the title, list and input-view fields by id
 * and routes taps on the back icon to onViewClicked. unbind() clears those fields and the click
 * listener, and it may run only once.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CommentSecondPageView_ViewBinding implements Unbinder {
  private CommentSecondPageView target;

  /**
   * Back icon, kept so that unbind() can remove its listener.
   */
  private View view;

  @UiThread
  public CommentSecondPageView_ViewBinding(CommentSecondPageView target) {
    // With one argument, the page view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CommentSecondPageView_ViewBinding(final CommentSecondPageView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all of them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.nbInputView = Utils.findRequiredViewAsType(source, R.id.nb_inputView, "field 'nbInputView'", CommentSecondInputView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap triggers onViewClicked once.
    this.view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSecondPageView target = this.target;
    // A second unbind() fails here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.nbInputView = null;

    // Removing the listener stops the back icon from reaching the page after unbinding.
    this.view.setOnClickListener(null);
    this.view = null;
  }
}
