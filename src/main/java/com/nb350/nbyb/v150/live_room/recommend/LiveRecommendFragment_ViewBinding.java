/*
 * Binds LiveRecommendFragment's recyclerview field to the view with that id in the given layout
 * and clears it on unbind. unbind nulls its target first, so calling it twice throws
 * IllegalStateException.
 */
package com.nb350.nbyb.v150.live_room.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveRecommendFragment_ViewBinding implements Unbinder {
  private LiveRecommendFragment target;

  @UiThread
  public LiveRecommendFragment_ViewBinding(LiveRecommendFragment target, View source) {
    this.target = target;

    // The lookup fails when source has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecommendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
