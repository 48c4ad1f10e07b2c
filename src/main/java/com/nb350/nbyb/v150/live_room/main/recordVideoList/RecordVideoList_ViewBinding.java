/*
 * Connects RecordVideoList to its layout. Each required view is found in the source view and
 * stored in the target's fields. The open control and the two close controls get debouncing
 * listeners that call onViewClicked. The clicked views are kept here too, so unbind can detach
 * their listeners and clear every reference.
 */
package com.nb350.nbyb.v150.live_room.main.recordVideoList;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RecordVideoList_ViewBinding implements Unbinder {
  private RecordVideoList target;

  private View tvOpenView;

  private View ivCloseView;

  private View tvCloseView;

  @UiThread
  public RecordVideoList_ViewBinding(RecordVideoList target) {
    // The target itself serves as the view in which ids are looked up.
    this(target, target);
  }

  @UiThread
  public RecordVideoList_ViewBinding(final RecordVideoList target, View source) {
    this.target = target;

    View view;
    // A missing id fails with the quoted description rather than leaving the field null.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_open, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_open, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    // Debouncing drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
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
    RecordVideoList target = this.target;
    // A second unbind fails, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.clContent = null;
    target.tvOpen = null;

    // Removing the listeners stops later clicks from reaching the released view.
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
