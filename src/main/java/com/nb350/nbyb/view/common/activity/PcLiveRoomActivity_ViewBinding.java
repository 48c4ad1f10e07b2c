/*
 * Connects the views of PcLiveRoomActivity's layout to its Butter Knife fields and routes clicks
 * on the follow button to onViewClicked. unbind reverses all of this and can run only once.
 */
package com.nb350.nbyb.view.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.actGuess.GuessAct;
import com.nb350.nbyb.widget.actTreasure.TreasureView;
import com.zenrovan.aliyunplayer.AliyunPlayerView;
import com.zenrovan.rxtools.widget.gift.RewardLayout;

public class PcLiveRoomActivity_ViewBinding implements Unbinder {
    private PcLiveRoomActivity target;

    private View viewTvFollow;

    @UiThread
    public PcLiveRoomActivity_ViewBinding(PcLiveRoomActivity target) {
        // Binding an activity looks the views up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PcLiveRoomActivity_ViewBinding(final PcLiveRoomActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with a message naming the field if the id is missing or the view has
        // the wrong type.
        target.mAliyunPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mAliyunPlayerView'", AliyunPlayerView.class);
        target.slidingTab = Utils.findRequiredViewAsType(source, R.id.sliding_tab, "field 'slidingTab'", SlidingTabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        viewTvFollow = view;
        // The debouncing listener ignores clicks that arrive too soon after another, so a double
        // tap sends only one follow request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.OrderActView = Utils.findRequiredViewAsType(source, R.id.treasureView, "field 'OrderActView'", TreasureView.class);
        target.activityView = Utils.findRequiredViewAsType(source, R.id.activityView, "field 'activityView'", GuessAct.class);
        target.rewardLayout = Utils.findRequiredViewAsType(source, R.id.rewardLayout, "field 'rewardLayout'", RewardLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PcLiveRoomActivity target = this.target;
        // A second unbind throws, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAliyunPlayerView = null;
        target.slidingTab = null;
        target.tvFollow = null;
        target.viewPager = null;
        target.OrderActView = null;
        target.activityView = null;
        target.rewardLayout = null;

        // The listener is removed from the retained view so the button no longer refers to the
        // activity.
        viewTvFollow.setOnClickListener(null);
        viewTvFollow = null;
    }
}
