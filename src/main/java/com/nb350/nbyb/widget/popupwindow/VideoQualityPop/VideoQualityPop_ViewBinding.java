/*
 * Binds VideoQualityPop's recyclerView field to the view with that id in the source, throwing if
 * it is missing or of another type. unbind nulls the field and throws if the binding is already
 * cleared.
 */
package com.nb350.nbyb.widget.popupwindow.VideoQualityPop;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class VideoQualityPop_ViewBinding implements Unbinder {
  private VideoQualityPop target;

  @UiThread
  public VideoQualityPop_ViewBinding(VideoQualityPop target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoQualityPop target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
