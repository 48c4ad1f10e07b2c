package com.nb350.nbyb.view.user.activity.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  private View titleviewIvBack;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // This binds against the window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view id is missing or has another type; the quoted string names
    // the field in that error.
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tvCount2, "field 'tvCount2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tvContent2, "field 'tvContent2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tvTime2, "field 'tvTime2'", TextView.class);
    target.rlSystemCell = Utils.findRequiredViewAsType(source, R.id.rlSystemCell, "field 'rlSystemCell'", RelativeLayout.class);
    target.rlAnnounCell = Utils.findRequiredViewAsType(source, R.id.rlAnnounCell, "field 'rlAnnounCell'", RelativeLayout.class);
    // The back view is kept in a field so unbind() can detach its listener.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    titleviewIvBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before they reach onViewClicked.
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
    MessageActivity target = this.target;
    // unbind() may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;
    target.swipeRefreshLayout = null;
    target.tvCount = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvCount2 = null;
    target.tvContent2 = null;
    target.tvTime2 = null;
    target.rlSystemCell = null;
    target.rlAnnounCell = null;

    // The listener is cleared so the view no longer holds a reference to the activity.
    titleviewIvBack.setOnClickListener(null);
    titleviewIvBack = null;
  }
}
