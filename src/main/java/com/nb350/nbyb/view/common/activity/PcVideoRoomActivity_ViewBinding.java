/*
 * Binds the video room activity's player, header, comment list and bottom action bar views into
 * its fields, and routes clicks on the score button and the like, collect and share containers to
 * the activity's single `onViewClicked(View)` handler. The constructor looks up each required view
 * under a source view; the decor-view overload is the usual entry point. `unbind` reverses the
 * work: it nulls every field it set and detaches the four click listeners. It may be called only
 * once.
 */
package com.nb350.nbyb.view.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.zenrovan.aliyunplayer.AliyunPlayerView;

public class PcVideoRoomActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until `unbind` runs; afterwards it is null, and that null is what
     * marks the bindings as cleared.
     */
    private PcVideoRoomActivity target;

    /**
     * Raw references to the four clickable views, kept so `unbind` can remove their listeners
     * after the activity's typed fields have been nulled.
     */
    private View headerTvScoreBtnView;
    private View bottomLikeContainerView;
    private View bottomCollectContainerView;
    private View bottomShareContainerView;

    @UiThread
    public PcVideoRoomActivity_ViewBinding(PcVideoRoomActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PcVideoRoomActivity_ViewBinding(final PcVideoRoomActivity target, View source) {
        this.target = target;

        target.mAliyunPlayerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'mAliyunPlayerView'", AliyunPlayerView.class);
        target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
        target.headerTvPlaycount = Utils.findRequiredViewAsType(source, R.id.header_tv_playcount, "field 'headerTvPlaycount'", TextView.class);
        target.headerTvCategory = Utils.findRequiredViewAsType(source, R.id.header_tv_category, "field 'headerTvCategory'", TextView.class);
        target.headerTvTime = Utils.findRequiredViewAsType(source, R.id.header_tv_time, "field 'headerTvTime'", TextView.class);
        // The view is fetched untyped first because it serves two uses: it is cast for the typed
        // field and kept raw for the listener.
        View headerTvScoreBtn = Utils.findRequiredView(source, R.id.header_tv_score_btn, "field 'headerTvScoreBtn' and method 'onViewClicked'");
        target.headerTvScoreBtn = Utils.castView(headerTvScoreBtn, R.id.header_tv_score_btn, "field 'headerTvScoreBtn'", TextView.class);
        headerTvScoreBtnView = headerTvScoreBtn;
        // The debouncing listener suppresses rapid repeated taps. The clicked view is passed
        // through, so the activity must tell the four sources apart by the view's id.
        headerTvScoreBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headerTvScoreTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_score_title, "field 'headerTvScoreTitle'", TextView.class);
        target.headerRlContainer = Utils.findRequiredViewAsType(source, R.id.header_rl_container, "field 'headerRlContainer'", RelativeLayout.class);
        target.centerRecyclerview = Utils.findRequiredViewAsType(source, R.id.center_recyclerview, "field 'centerRecyclerview'", RecyclerView.class);
        target.bottomIvLike = Utils.findRequiredViewAsType(source, R.id.bottom_iv_like, "field 'bottomIvLike'", ImageView.class);
        target.bottomTvLike = Utils.findRequiredViewAsType(source, R.id.bottom_tv_like, "field 'bottomTvLike'", TextView.class);
        // The like container follows the same pattern as the score button: typed field, retained
        // raw view and shared click handler.
        View bottomLikeContainer = Utils.findRequiredView(source, R.id.bottom_like_container, "field 'bottomLikeContainer' and method 'onViewClicked'");
        target.bottomLikeContainer = Utils.castView(bottomLikeContainer, R.id.bottom_like_container, "field 'bottomLikeContainer'", RelativeLayout.class);
        bottomLikeContainerView = bottomLikeContainer;
        bottomLikeContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomIvCollect = Utils.findRequiredViewAsType(source, R.id.bottom_iv_collect, "field 'bottomIvCollect'", ImageView.class);
        target.bottomTvCollect = Utils.findRequiredViewAsType(source, R.id.bottom_tv_collect, "field 'bottomTvCollect'", TextView.class);
        // The collect container uses the same pattern.
        View bottomCollectContainer = Utils.findRequiredView(source, R.id.bottom_collect_container, "field 'bottomCollectContainer' and method 'onViewClicked'");
        target.bottomCollectContainer = Utils.castView(bottomCollectContainer, R.id.bottom_collect_container, "field 'bottomCollectContainer'", RelativeLayout.class);
        bottomCollectContainerView = bottomCollectContainer;
        bottomCollectContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomIvShare = Utils.findRequiredViewAsType(source, R.id.bottom_iv_share, "field 'bottomIvShare'", ImageView.class);
        target.bottomTvShare = Utils.findRequiredViewAsType(source, R.id.bottom_tv_share, "field 'bottomTvShare'", TextView.class);
        // The share container uses the same pattern.
        View bottomShareContainer = Utils.findRequiredView(source, R.id.bottom_share_container, "field 'bottomShareContainer' and method 'onViewClicked'");
        target.bottomShareContainer = Utils.castView(bottomShareContainer, R.id.bottom_share_container, "field 'bottomShareContainer'", RelativeLayout.class);
        bottomShareContainerView = bottomShareContainer;
        bottomShareContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.bottomEtComment = Utils.findRequiredViewAsType(source, R.id.bottom_et_comment, "field 'bottomEtComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PcVideoRoomActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // `target` is cleared before the fields so that a repeated call fails fast at the check
        // above.
        this.target = null;

        target.mAliyunPlayerView = null;
        target.headerTvTitle = null;
        target.headerTvPlaycount = null;
        target.headerTvCategory = null;
        target.headerTvTime = null;
        target.headerTvScoreBtn = null;
        target.headerTvScoreTitle = null;
        target.headerRlContainer = null;
        target.centerRecyclerview = null;
        target.bottomIvLike = null;
        target.bottomTvLike = null;
        target.bottomLikeContainer = null;
        target.bottomIvCollect = null;
        target.bottomTvCollect = null;
        target.bottomCollectContainer = null;
        target.bottomIvShare = null;
        target.bottomTvShare = null;
        target.bottomShareContainer = null;
        target.bottomEtComment = null;

        // Removing the listeners drops the anonymous classes' references to the activity. The raw
        // view fields are then cleared as well.
        headerTvScoreBtnView.setOnClickListener(null);
        headerTvScoreBtnView = null;
        bottomLikeContainerView.setOnClickListener(null);
        bottomLikeContainerView = null;
        bottomCollectContainerView.setOnClickListener(null);
        bottomCollectContainerView = null;
        bottomShareContainerView.setOnClickListener(null);
        bottomShareContainerView = null;
    }
}
