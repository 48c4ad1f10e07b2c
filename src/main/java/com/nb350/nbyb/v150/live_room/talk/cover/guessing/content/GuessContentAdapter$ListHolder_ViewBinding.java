/*
 * Wires each row of the guessing list holder to its layout and sends clicks on the four option
 * views to the holder's onViewClicked. The constructor finds every view by id under the row's root
 * view and casts it to its field type. For the clickable views it also keeps the plain view, so
 * unbind can later detach the listener attached here. unbind clears the holder's fields and those
 * listeners, and may run only once per binding.
 */
package com.nb350.nbyb.v150.live_room.talk.cover.guessing.content;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessContentAdapter$ListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected and
   * rejected.
   */
  private GuessContentAdapter.ListHolder target;

  /**
   * Plain views are kept only so that unbind can remove the click listeners attached in the
   * constructor.
   */
  private View rlPostiveView;

  private View rlNegativeView;

  private View tvPostiveBtnView;

  private View tvNegativeBtnView;

  @UiThread
  public GuessContentAdapter$ListHolder_ViewBinding(final GuessContentAdapter.ListHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws an exception quoting the given field text if the id is absent from the
    // layout or the view has another type, so a layout edit that drops or retypes a view fails
    // when the row is bound, not later on use.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvPostiveName = Utils.findRequiredViewAsType(source, R.id.tvPostiveName, "field 'tvPostiveName'", TextView.class);
    target.pbPostive = Utils.findRequiredViewAsType(source, R.id.pbPostive, "field 'pbPostive'", ProgressBar.class);
    target.tvPostiveNum = Utils.findRequiredViewAsType(source, R.id.tvPostiveNum, "field 'tvPostiveNum'", TextView.class);
    // Clickable views are first fetched as a plain View, so one reference can carry the listener
    // and be stored, and only then cast for the holder.
    view = Utils.findRequiredView(source, R.id.rlPostive, "field 'rlPostive' and method 'onViewClicked'");
    target.rlPostive = Utils.castView(view, R.id.rlPostive, "field 'rlPostive'", RelativeLayout.class);
    rlPostiveView = view;
    // The debouncing listener ignores a rapid second tap, so a double tap on an option calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvNegativeName = Utils.findRequiredViewAsType(source, R.id.tvNegativeName, "field 'tvNegativeName'", TextView.class);
    target.pbNegative = Utils.findRequiredViewAsType(source, R.id.pbNegative, "field 'pbNegative'", ProgressBar.class);
    target.tvNegativeNum = Utils.findRequiredViewAsType(source, R.id.tvNegativeNum, "field 'tvNegativeNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlNegative, "field 'rlNegative' and method 'onViewClicked'");
    target.rlNegative = Utils.castView(view, R.id.rlNegative, "field 'rlNegative'", RelativeLayout.class);
    rlNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivPostiveImg = Utils.findRequiredViewAsType(source, R.id.ivPostiveImg, "field 'ivPostiveImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvPostiveBtn, "field 'tvPostiveBtn' and method 'onViewClicked'");
    target.tvPostiveBtn = Utils.castView(view, R.id.tvPostiveBtn, "field 'tvPostiveBtn'", TextView.class);
    tvPostiveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNegativeImg = Utils.findRequiredViewAsType(source, R.id.ivNegativeImg, "field 'ivNegativeImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvNegativeBtn, "field 'tvNegativeBtn' and method 'onViewClicked'");
    target.tvNegativeBtn = Utils.castView(view, R.id.tvNegativeBtn, "field 'tvNegativeBtn'", TextView.class);
    tvNegativeBtnView = view;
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
    GuessContentAdapter.ListHolder target = this.target;
    // unbind must be called at most once; the cleared target field makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvTitle = null;
    target.tvState = null;
    target.tvPostiveName = null;
    target.pbPostive = null;
    target.tvPostiveNum = null;
    target.rlPostive = null;
    target.tvNegativeName = null;
    target.pbNegative = null;
    target.tvNegativeNum = null;
    target.rlNegative = null;
    target.ivPostiveImg = null;
    target.tvPostiveBtn = null;
    target.ivNegativeImg = null;
    target.tvNegativeBtn = null;

    // Removing the listeners means the views no longer hold the holder through the anonymous
    // listener objects.
    rlPostiveView.setOnClickListener(null);
    rlPostiveView = null;
    rlNegativeView.setOnClickListener(null);
    rlNegativeView = null;
    tvPostiveBtnView.setOnClickListener(null);
    tvPostiveBtnView = null;
    tvNegativeBtnView.setOnClickListener(null);
    tvNegativeBtnView = null;
  }
}
