/*
 * Connects RealNameActivity's bound fields to the views in its layout. It routes clicks on the
 * back icon, the right-hand title text and the save button to onViewClicked. The constructors look
 * views up from the window's decor view or from a given root, and they throw when a required id is
 * absent or has the wrong type. unbind reverses the binding exactly once: it nulls the activity's
 * view fields and removes all three click listeners.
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

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  /**
   * The three clickable views are held here, apart from the activity's fields, so that unbind can
   * remove their listeners after those fields are nulled.
   */
  private View viewTitleviewIvBack;

  private View viewTitleviewTvRight;

  private View viewBtnSave;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one needs both a cast field and a
    // listener.
    View view;
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewTitleviewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // Clicks on the right title text reach onViewClicked, whose switch has no case for this id, so
    // they change nothing.
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    viewTitleviewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_idCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    viewBtnSave = view;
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
    RealNameActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing an already-cleared
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.titleviewRlContainer = null;
    target.etRealName = null;
    target.etIdCardNumber = null;
    target.tvTip = null;
    target.btnSave = null;

    // The listeners are removed so that the views no longer hold the activity through the
    // anonymous click handlers.
    viewTitleviewIvBack.setOnClickListener(null);
    viewTitleviewIvBack = null;
    viewTitleviewTvRight.setOnClickListener(null);
    viewTitleviewTvRight = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
