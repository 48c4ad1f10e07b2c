/*
 * Binds the guessing dialog's close button, list, coin label, rules link and results link from its
 * content view. The three clickable views are routed to the dialog's onViewClicked through
 * debouncing listeners, which ignore a rapid second tap. unbind clears the fields and listeners
 * and throws if it is called a second time.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.content;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessContentDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check rejects a second unbind.
   */
  private GuessContentDialog target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View ivCloseView;

  private View tvRuleView;

  private View tvGuessResultView;

  @UiThread
  public GuessContentDialog_ViewBinding(final GuessContentDialog target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes these lookups throw with the quoted field text.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvRule, "field 'tvRule' and method 'onViewClicked'");
    target.tvRule = Utils.castView(view, R.id.tvRule, "field 'tvRule'", TextView.class);
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGuessResult, "field 'tvGuessResult' and method 'onViewClicked'");
    target.tvGuessResult = Utils.castView(view, R.id.tvGuessResult, "field 'tvGuessResult'", TextView.class);
    tvGuessResultView = view;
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
    GuessContentDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rvList = null;
    target.tvCoin = null;
    target.tvRule = null;
    target.tvGuessResult = null;

    // Detaching the listeners removes the views' references to the dialog through the anonymous
    // listener objects.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
    tvGuessResultView.setOnClickListener(null);
    tvGuessResultView = null;
  }
}
