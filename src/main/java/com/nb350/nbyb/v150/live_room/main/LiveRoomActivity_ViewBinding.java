/*
 * Looks up each required view in the source view by id, casts it to its field's type and stores it
 * on the activity. It also routes the follow container's clicks to the activity's onViewClicked.
 * The binding keeps the target and the clicked view so unbind can null every field and detach the
 * listener. After unbind, the activity's bound fields are null.
 */
package com.nb350.nbyb.v150.live_room.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.v150.live_room.main.giftLayout.RewardLayout;
import com.nb350.nbyb.v150.live_room.main.recordVideoList.RecordVideoList;
import com.nb350.nbyb.v150.live_room.talk.cover.treasure.TreasureView;
import com.zenrovan.aliyunplayer.AliyunPlayerView;

/**
 * Wires LiveRoomActivity's fields and the follow click to the views of its layout.
 */
public class LiveRoomActivity_ViewBinding implements Unbinder {
  private LiveRoomActivity target;

  private View followContainerView;

  @UiThread
  public LiveRoomActivity_ViewBinding(LiveRoomActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveRoomActivity_ViewBinding(final LiveRoomActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mAliyunPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mAliyunPlayerView'", AliyunPlayerView.class);
    target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'rewardLayout'", RewardLayout.class);
    target.recordVideoList = Utils.findRequiredViewAsType(source, R.id.recordVideoList, "field 'recordVideoList'", RecordVideoList.class);
    target.treasureView = Utils.findRequiredViewAsType(source, R.id.treasureView, "field 'treasureView'", TreasureView.class);
    view = Utils.findRequiredView(source, R.id.followContainer, "field 'followContainer' and method 'onViewClicked'");
    target.followContainer = Utils.castView(view, R.id.followContainer, "field 'followContainer'", LinearLayout.class);
    // Kept only so unbind can clear this view's listener.
    followContainerView = view;
    // The debouncing listener drops further clicks until its re-enable post has run, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.followImg = Utils.findRequiredViewAsType(source, R.id.followImg, "field 'followImg'", ImageView.class);
    target.followTxt = Utils.findRequiredViewAsType(source, R.id.followTxt, "field 'followTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRoomActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slidingTab = null;
    target.viewPager = null;
    target.mAliyunPlayerView = null;
    target.rewardLayout = null;
    target.recordVideoList = null;
    target.treasureView = null;
    target.followContainer = null;
    target.followImg = null;
    target.followTxt = null;

    // Clearing the listener releases the anonymous listener, which holds the activity.
    followContainerView.setOnClickListener(null);
    followContainerView = null;
  }
}
