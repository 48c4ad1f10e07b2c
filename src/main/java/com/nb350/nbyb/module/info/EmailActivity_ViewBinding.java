/*
 * Binds EmailActivity's seven view fields to views found by id under a source view, the window's
 * decor view by default. It routes clicks on the back icon, the right-hand title text and the save
 * button to onViewClicked. Each of those three click views is held in its own field so that unbind
 * can remove its listener. unbind nulls every bound field and listener, and a second call throws
 * IllegalStateException.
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

public class EmailActivity_ViewBinding implements Unbinder {
  private EmailActivity target;

  private View backView;

  private View titleRightView;

  private View saveView;

  @UiThread
  public EmailActivity_ViewBinding(EmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailActivity_ViewBinding(final EmailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, so a layout without this view
    // fails when binding instead of on first use.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    // castView then checks that the found view is an ImageView, and the description string names
    // the field in the error if it is not.
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    // Keeping the raw View lets unbind clear its listener even after the activity's field has been
    // nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The save button follows the same pattern, so all three click targets share the one
    // onViewClicked switch, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.etEmail = null;
    target.tvTip = null;
    target.btnSave = null;

    backView.setOnClickListener(null);
    backView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
