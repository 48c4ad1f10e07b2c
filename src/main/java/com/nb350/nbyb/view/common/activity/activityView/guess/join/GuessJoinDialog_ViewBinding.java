/*
 * Connects the annotated fields and click handlers of GuessJoinDialog to views in its inflated
 * layout. The constructor looks up each id in source, requiring it to exist with the expected
 * type, and assigns the result to the dialog's field. For clickable views it also keeps the view
 * and installs a debouncing listener that forwards to onViewClicked or onCoinClicked. unbind
 * reverses all of this: it nulls the fields, removes the listeners, and can run only once.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.join;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessJoinDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private GuessJoinDialog target;

  /**
   * Clickable views are kept separately so that unbind can remove their listeners after the
   * dialog's fields are nulled.
   */
  private View closeView;
  private View coin1View;
  private View coin2View;
  private View coin3View;
  private View coin4View;
  private View submitView;

  /**
   * Each required lookup fails with its description string if the layout lacks the id or the view
   * has the wrong type.
   */
  public GuessJoinDialog_ViewBinding(final GuessJoinDialog target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    // ivClose and tvSubmit both route to onViewClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener filters rapid repeated clicks before it forwards the click to the
    // dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    // All four coin chips share onCoinClicked, which branches on the view id.
    view = Utils.findRequiredView(source, R.id.tvCoin1, "field 'tvCoin1' and method 'onCoinClicked'");
    target.tvCoin1 = Utils.castView(view, R.id.tvCoin1, "field 'tvCoin1'", TextView.class);
    coin1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoin2, "field 'tvCoin2' and method 'onCoinClicked'");
    target.tvCoin2 = Utils.castView(view, R.id.tvCoin2, "field 'tvCoin2'", TextView.class);
    coin2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoin3, "field 'tvCoin3' and method 'onCoinClicked'");
    target.tvCoin3 = Utils.castView(view, R.id.tvCoin3, "field 'tvCoin3'", TextView.class);
    coin3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCoin4, "field 'tvCoin4' and method 'onCoinClicked'");
    target.tvCoin4 = Utils.castView(view, R.id.tvCoin4, "field 'tvCoin4'", TextView.class);
    coin4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoinClicked(p0);
      }
    });
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws, because target is nulled on the first call.
   */
  @Override
  public void unbind() {
    GuessJoinDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.ivClose = null;
    target.tvResult = null;
    target.etNum = null;
    target.tvCoin1 = null;
    target.tvCoin2 = null;
    target.tvCoin3 = null;
    target.tvCoin4 = null;
    target.tvRate = null;
    target.tvCoin = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from keeping a reference to the dialog through the
    // anonymous listeners.
    closeView.setOnClickListener(null);
    closeView = null;
    coin1View.setOnClickListener(null);
    coin1View = null;
    coin2View.setOnClickListener(null);
    coin2View = null;
    coin3View.setOnClickListener(null);
    coin3View = null;
    coin4View.setOnClickListener(null);
    coin4View = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
