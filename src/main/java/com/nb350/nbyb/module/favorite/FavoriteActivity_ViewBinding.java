/*
 * Connects FavoriteActivity's annotated fields and its back-button handler to views in a layout.
 * The constructor looks up each view by id under the source view, which defaults to the window's
 * decor view, and assigns it to the activity's field. unbind clears those fields and the click
 * listener so the activity no longer holds the views. unbind may run only once; a second call
 * throws.
 */
package com.nb350.nbyb.module.favorite;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class FavoriteActivity_ViewBinding implements Unbinder {
  private FavoriteActivity target;

  private View backView;

  @UiThread
  public FavoriteActivity_ViewBinding(FavoriteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteActivity_ViewBinding(final FavoriteActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'tvTitle'", TextView.class);
    target.contentRecyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'contentRecyclerview'", RecyclerView.class);
    target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    // The back button has no field on the activity, so this view is kept in backView only so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    backView = view;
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
    FavoriteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.contentRecyclerview = null;
    target.springView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
