/*
 * Binds the join fragment's views from a given root view. It looks up the RecyclerView and the
 * operation button by id and stores them in the fragment's fields. It routes button clicks through
 * a debouncing listener to onViewClicked. unbind clears those fields and the click listener, and
 * it may run only once.
 */
package com.nb350.nbyb.im.group.entry.join;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GroupEntryJoinFragment_ViewBinding implements Unbinder {
  private GroupEntryJoinFragment target;

  private View btnOpView;

  @UiThread
  public GroupEntryJoinFragment_ViewBinding(final GroupEntryJoinFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_op, "field 'btnOp' and method 'onViewClicked'");
    target.btnOp = Utils.castView(view, R.id.btn_op, "field 'btnOp'", AppCompatButton.class);
    // The button view is kept separately so unbind can still remove its listener after
    // target.btnOp has been set to null.
    btnOpView = view;
    // The debouncing listener passes each accepted click straight to the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupEntryJoinFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btnOp = null;

    btnOpView.setOnClickListener(null);
    btnOpView = null;
  }
}
