/*
 * Wires HobbyActivity's views from its layout into the activity's fields, and routes clicks on the
 * back icon, the right title text and the save button to target.onViewClicked. The constructor
 * looks up each view under a root view and fails on any required view that is missing or of the
 * wrong type. It keeps the three clickable views in private fields. unbind may run only once: it
 * clears the activity's fields and detaches the three listeners.
 */
package com.nb350.nbyb.module.info;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class HobbyActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private HobbyActivity target;

  private View titleviewIvBackView;
  private View titleviewTvRightView;
  private View btnSaveView;

  /**
   * Uses the activity window's decor view as the search root, so every view in the window can be
   * found.
   */
  @UiThread
  public HobbyActivity_ViewBinding(HobbyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HobbyActivity_ViewBinding(final HobbyActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the exception message if this id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    titleviewIvBackView = view;
    // The debouncing wrapper ignores clicks until its posted re-enable runs, so a fast double tap
    // normally reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    titleviewTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HobbyActivity target = this.target;
    // A second unbind fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.etHobby = null;
    target.tvTip = null;
    target.btnSave = null;

    // Listeners are removed through the stored views, not through the activity fields, because
    // those were nulled just above.
    titleviewIvBackView.setOnClickListener(null);
    titleviewIvBackView = null;
    titleviewTvRightView.setOnClickListener(null);
    titleviewTvRightView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
