/*
 * Connects EarningPropFragment's four annotated view fields to views found by id in the given
 * layout, and sets them back to null on unbind.
 */
package com.nb350.nbyb.module.t_mgr_earning;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class EarningPropFragment_ViewBinding implements Unbinder {
  private EarningPropFragment target;

  @UiThread
  public EarningPropFragment_ViewBinding(EarningPropFragment target, View source) {
    // The target is kept so that unbind can find the fragment whose fields it must clear.
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type, so a broken
    // layout fails here rather than later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_giftCount, "field 'tvGiftCount'", TextView.class);
    // No gift-number view is looked up here, because this fragment declares no such field.
    target.tvGiftCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_giftCountTitle, "field 'tvGiftCountTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningPropFragment target = this.target;
    // The first unbind sets target to null, so a repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields leaves the fragment with no reference to the old view tree.
    target.recyclerview = null;
    target.springView = null;
    target.tvGiftCount = null;
    target.tvGiftCountTitle = null;
  }
}
