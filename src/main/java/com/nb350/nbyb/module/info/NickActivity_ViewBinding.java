/*
 * Connects NickActivity's annotated fields and its click method. The constructor looks up each
 * view by id under the given root, failing if one is missing or has the wrong type, and gives the
 * back and save views debouncing listeners that call onViewClicked. unbind undoes all of this and
 * can run only once.
 */
package com.nb350.nbyb.module.info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class NickActivity_ViewBinding implements Unbinder {
  private NickActivity target;

  /**
   * The back and save views are kept so that unbind can remove their listeners.
   */
  private View backView;

  private View saveView;

  @UiThread
  public NickActivity_ViewBinding(NickActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickActivity_ViewBinding(final NickActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error thrown when the view is absent.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that follows immediately after another, so a double
    // tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    target.titleviewTvRight = Utils.findRequiredViewAsType(source, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // The same view is both the btnSave field and the save click source.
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
    NickActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to views after unbinding.
    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.etNick = null;
    target.tvTip = null;
    target.btnSave = null;

    // The listeners capture target, so they are removed as well.
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
