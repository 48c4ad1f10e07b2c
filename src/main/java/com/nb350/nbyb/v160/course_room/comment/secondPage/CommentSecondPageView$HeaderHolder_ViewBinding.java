/*
 * Binds the header holder of the second-level comment page to its views and clears them again. The
 * constructor fills each holder field by looking up a required id in the header view with the
 * expected view type. ButterKnife reaches this class from HeaderHolder's ButterKnife.bind call.
 * unbind() nulls those same fields and may run only once per binding.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class CommentSecondPageView$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by the first unbind() so that a second unbind() can be
   * detected.
   */
  private CommentSecondPageView.HeaderHolder target;

  @UiThread
  public CommentSecondPageView$HeaderHolder_ViewBinding(CommentSecondPageView.HeaderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the header layout or has another
    // type, so the layout and these ids must stay in step.
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llLike = Utils.findRequiredViewAsType(source, R.id.ll_like, "field 'llLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentSecondPageView.HeaderHolder target = this.target;
    // A second unbind() fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sdvAvatar = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvLikeNum = null;
    target.ivLikeIcon = null;
    target.tvTitle = null;
    target.llLike = null;
  }
}
