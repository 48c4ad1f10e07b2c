/*
 * Binds the two views of HistoryVideoFragment's layout, the content RecyclerView and the
 * SpringView, into the fragment's fields, and nulls them on unbind. The constructor must run
 * first, and unbind may be called once only.
 */
package com.nb350.nbyb.module.history;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class HistoryVideoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor; unbind nulls it, so a later unbind can detect that it already ran.
   */
  private HistoryVideoFragment target;

  @UiThread
  public HistoryVideoFragment_ViewBinding(HistoryVideoFragment target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws IllegalStateException naming the field if the layout
    // lacks the id.
    target.contentRecyclerview =
        Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentRecyclerview'",
            RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'",
        SpringView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryVideoFragment target = this.target;
    // A repeated unbind throws rather than touching fields that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentRecyclerview = null;
    target.springView = null;
  }
}
