/*
 * Connects LecturerRegisterActivity's view fields to views found under a root view and routes taps
 * on the back icon and the right title view to onViewClicked. The constructor looks each view up
 * by id and keeps the two clickable views, so unbind can detach their listeners later. unbind
 * clears every field on the activity and may run only once.
 */
package com.nb350.nbyb.view.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

public class LecturerRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null and uses that null to refuse a second unbind.
   */
  private LecturerRegisterActivity target;

  private View viewTvRight;

  private View viewIvBack;

  public LecturerRegisterActivity_ViewBinding(final LecturerRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView looks the id up under source and fails with this text, naming both the
    // field and the method, when the id is absent.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    target.titleviewIvBack = Utils.b(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a double
    // tap on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
    target.titleviewTvRight = Utils.b(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewPager = Utils.a(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvStep1 = Utils.a(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
    target.tvStep1Name = Utils.a(source, R.id.tv_step1Name, "field 'tvStep1Name'", TextView.class);
    target.tvStep2 = Utils.a(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
    target.tvStep2NameLine1 = Utils.a(source, R.id.tv_step2NameLine1, "field 'tvStep2NameLine1'", TextView.class);
    target.tvStep2NameLine2 = Utils.a(source, R.id.tv_step2NameLine2, "field 'tvStep2NameLine2'", TextView.class);
    target.tvStep3 = Utils.a(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
    target.tvStep3Name = Utils.a(source, R.id.tv_step3Name, "field 'tvStep3Name'", TextView.class);
  }

  @Override
  public void unbind() {
    LecturerRegisterActivity target = this.target;
    // A second unbind fails at once here instead of running against fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.titleviewTvRight = null;
    target.viewPager = null;
    target.tvStep1 = null;
    target.tvStep1Name = null;
    target.tvStep2 = null;
    target.tvStep2NameLine1 = null;
    target.tvStep2NameLine2 = null;
    target.tvStep3 = null;
    target.tvStep3Name = null;

    // The stored views lose their listeners, and with them the anonymous handlers that hold a
    // reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
