/*
 * Wires LecturerInfoActivity's header views, menu rows and start-live icon into its fields, and
 * routes clicks on the back icon and the six menu rows to target.onViewClicked. Each of those
 * seven clickable views is also kept in a private field so that unbind can detach its listener
 * later. The avatar, the text views and the start-live icon are bound as fields only. Lookup fails
 * at once if any required id is missing or holds an unexpected type, and unbind may run only once.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class LecturerInfoActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this; a null value marks the bindings as already released.
   */
  private LecturerInfoActivity target;

  /**
   * Views kept only so their click listeners can be removed in unbind; the activity fields cannot
   * be used for that, because unbind nulls them first.
   */
  private View titleviewIvBackView;
  private View rlEarningContainerView;
  private View rlRankingContainerView;
  private View rlDevoteContainerView;
  private View rlLiveNoticeContainerView;
  private View rlSettingContainerView;
  private View rlAdminContainerView;

  @UiThread
  public LecturerInfoActivity_ViewBinding(LecturerInfoActivity target) {
    // Uses the window's decor view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LecturerInfoActivity_ViewBinding(final LecturerInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent; the quoted description
    // names the field and method in that message.
    view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and fails with the field description if it
    // is of another type.
    target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
    titleviewIvBackView = view;
    // The debouncing wrapper ignores clicks until a posted re-enable runs, so a fast double tap on
    // a row normally opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are not clickable use findRequiredViewAsType, which does the lookup and the type
    // check in one call.
    target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
    // The cast fails if the layout holds any view other than a SimpleDraweeView at this id.
    target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_roomNumber, "field 'tvRoomNumber'", TextView.class);
    target.tvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fanCount, "field 'tvFanCount'", TextView.class);
    // The six menu rows follow the same pattern as the back icon: find, cast to RelativeLayout,
    // store, and attach a debounced click.
    view = Utils.findRequiredView(source, R.id.rl_earningContainer, "field 'rlEarningContainer' and method 'onViewClicked'");
    target.rlEarningContainer = Utils.castView(view, R.id.rl_earningContainer, "field 'rlEarningContainer'", RelativeLayout.class);
    rlEarningContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_rankingContainer, "field 'rlRankingContainer' and method 'onViewClicked'");
    target.rlRankingContainer = Utils.castView(view, R.id.rl_rankingContainer, "field 'rlRankingContainer'", RelativeLayout.class);
    rlRankingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_devoteContainer, "field 'rlDevoteContainer' and method 'onViewClicked'");
    target.rlDevoteContainer = Utils.castView(view, R.id.rl_devoteContainer, "field 'rlDevoteContainer'", RelativeLayout.class);
    rlDevoteContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_liveNoticeContainer, "field 'rlLiveNoticeContainer' and method 'onViewClicked'");
    target.rlLiveNoticeContainer = Utils.castView(view, R.id.rl_liveNoticeContainer, "field 'rlLiveNoticeContainer'", RelativeLayout.class);
    rlLiveNoticeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settingContainer, "field 'rlSettingContainer' and method 'onViewClicked'");
    target.rlSettingContainer = Utils.castView(view, R.id.rl_settingContainer, "field 'rlSettingContainer'", RelativeLayout.class);
    rlSettingContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_adminContainer, "field 'rlAdminContainer' and method 'onViewClicked'");
    target.rlAdminContainer = Utils.castView(view, R.id.rl_adminContainer, "field 'rlAdminContainer'", RelativeLayout.class);
    rlAdminContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Bound as a field only; the activity installs its click listener itself, so unbind leaves
    // that listener in place.
    target.ivOpenLivingPush = Utils.findRequiredViewAsType(source, R.id.ivOpenLivingPush, "field 'ivOpenLivingPush'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerInfoActivity target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before any view work, so the check above catches every later call.
    this.target = null;

    target.titleviewIvBack = null;
    target.titleviewTvTitle = null;
    target.sdvAvatar = null;
    target.tvNick = null;
    target.tvLevel = null;
    target.tvRoomNumber = null;
    target.tvFanCount = null;
    target.rlEarningContainer = null;
    target.rlRankingContainer = null;
    target.rlDevoteContainer = null;
    target.rlLiveNoticeContainer = null;
    target.rlSettingContainer = null;
    target.rlAdminContainer = null;
    target.ivOpenLivingPush = null;

    // Listeners are removed through the stored views; all seven are non-null here once the
    // constructor has finished.
    titleviewIvBackView.setOnClickListener(null);
    titleviewIvBackView = null;
    rlEarningContainerView.setOnClickListener(null);
    rlEarningContainerView = null;
    rlRankingContainerView.setOnClickListener(null);
    rlRankingContainerView = null;
    rlDevoteContainerView.setOnClickListener(null);
    rlDevoteContainerView = null;
    rlLiveNoticeContainerView.setOnClickListener(null);
    rlLiveNoticeContainerView = null;
    rlSettingContainerView.setOnClickListener(null);
    rlSettingContainerView = null;
    rlAdminContainerView.setOnClickListener(null);
    rlAdminContainerView = null;
  }
}
