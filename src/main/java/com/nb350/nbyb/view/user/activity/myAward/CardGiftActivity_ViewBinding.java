/*
 * Connects CardGiftActivity's three text fields to their views and routes clicks on the back
 * button and on tvCopy to onViewClicked, which tells them apart by view id. unbind clears the
 * fields and both listeners, and it throws if called twice.
 */
package com.nb350.nbyb.view.user.activity.myAward;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CardGiftActivity_ViewBinding implements Unbinder {
  private CardGiftActivity target;

  private View backView;

  private View copyView;

  @UiThread
  public CardGiftActivity_ViewBinding(CardGiftActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardGiftActivity_ViewBinding(final CardGiftActivity target, View source) {
    this.target = target;

    View view;
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The local view is reused for the second button; copyView keeps it so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
    copyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.titleviewTvTitle = null;
    target.tvGift = null;
    target.tvNum = null;

    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
