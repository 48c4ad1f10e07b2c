/*
 * Binds EarningGiftFragment's list, spring container and three total TextViews from the inflated
 * view when constructed, and clears them on unbind. Each lookup fails at construction if the view
 * id is missing or the view has the wrong type, so the layout must contain all five views.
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

public class EarningGiftFragment_ViewBinding implements Unbinder {
  private EarningGiftFragment target;

  @UiThread
  public EarningGiftFragment_ViewBinding(EarningGiftFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when the lookup fails.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    target.tvGiftCount = Utils.findRequiredViewAsType(source, R.id.tv_giftCount, "field 'tvGiftCount'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tvGiftNum, "field 'tvGiftNum'", TextView.class);
    target.tvGiftCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_giftCountTitle, "field 'tvGiftCountTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarningGiftFragment target = this.target;
    // The first unbind clears the target, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null drops the fragment's references to views from a destroyed
    // layout.
    target.recyclerview = null;
    target.springView = null;
    target.tvGiftCount = null;
    target.tvGiftNum = null;
    target.tvGiftCountTitle = null;
  }
}
