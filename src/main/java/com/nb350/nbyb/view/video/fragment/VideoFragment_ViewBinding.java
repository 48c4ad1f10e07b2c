/*
 * Connects VideoFragment's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view in source and assigns it to the fragment, then routes
 * clicks on ivImgRight to onViewClicked. unbind reverses all of this and may run only once per
 * binding.
 */
package com.nb350.nbyb.view.video.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener afterwards.
   */
  private View ivImgRightView;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing or the view has another type,
    // and the quoted text names the field in that error.
    target.pageSuccess_Viewpager = Utils.findRequiredViewAsType(source, R.id.page_success_viewpager, "field 'pageSuccess_Viewpager'", ViewPager.class);
    target.pageError = Utils.findRequiredViewAsType(source, R.id.page_error, "field 'pageError'", RelativeLayout.class);
    target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.ivImgRight, "method 'onViewClicked'");
    ivImgRightView = view;
    // The debouncing listener drops rapid repeated clicks, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageSuccess_Viewpager = null;
    target.pageError = null;
    target.llStatusBar = null;
    target.magicIndicator = null;

    // Removing the listener releases the lambda that holds the fragment, so the view no longer
    // calls into it.
    ivImgRightView.setOnClickListener(null);
    ivImgRightView = null;
  }
}
