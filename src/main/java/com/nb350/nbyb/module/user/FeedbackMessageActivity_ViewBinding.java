/*
 * Connects FeedbackMessageActivity's six view fields and its click handler to views found by id,
 * and clears them in unbind. The one-argument constructor searches the window's decor view. The
 * two-argument constructor assigns the title, the three text inputs, the photo count label and the
 * photo list view. It then routes clicks on the back view and the submit view to onViewClicked
 * through debouncing listeners. Both clicked views are kept so unbind can remove their listeners.
 */
package com.nb350.nbyb.module.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;

public class FeedbackMessageActivity_ViewBinding implements Unbinder {
  private FeedbackMessageActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public FeedbackMessageActivity_ViewBinding(FeedbackMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackMessageActivity_ViewBinding(final FeedbackMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.etTxt = Utils.findRequiredViewAsType(source, R.id.et_txt, "field 'etTxt'", EditText.class);
    target.tvPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photoNum, "field 'tvPhotoNum'", TextView.class);
    target.pickImgsView = Utils.findRequiredViewAsType(source, R.id.pickImgsView, "field 'pickImgsView'", PhotoListView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // Debouncing drops a second tap right after the first, so one quick double tap starts only one
    // submission.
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
    FeedbackMessageActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewTvTitle = null;
    target.etTxt = null;
    target.tvPhotoNum = null;
    target.pickImgsView = null;
    target.etPhone = null;
    target.etWechat = null;

    // Listeners are detached before the references are dropped, so a click after unbind does not
    // call the activity.
    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
