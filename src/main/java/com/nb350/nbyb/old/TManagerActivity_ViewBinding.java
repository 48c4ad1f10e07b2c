/*
 * Binds TManagerActivity's views and clicks in the Butterknife style. The constructor looks up
 * eight views into the activity's fields and attaches a click listener to eleven views, each of
 * which forwards to onViewClicked. Every clicked view is also kept in a private field so unbind
 * can detach its listener later. unbind may run only once; it clears the activity's fields and
 * these references.
 */
package com.nb350.nbyb.old;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class TManagerActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private TManagerActivity target;

    private View viewSignContainer;
    private View viewCourseListContainer;
    private View viewDevoteContainer;
    private View viewEarningContainer;
    private View viewAdminContainer;
    private View viewSettingContainer;
    private View viewRankingContainer;
    private View viewLiveNoticeContainer;
    private View viewAssignmentContainer;
    private View viewCommunityContainer;
    private View viewBack;

    @UiThread
    public TManagerActivity_ViewBinding(TManagerActivity target) {
        // With no source given, views are looked up from the activity window's decor view, so the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TManagerActivity_ViewBinding(final TManagerActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type; the quoted
        // string names the field in that error.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_roomNumber, "field 'tvRoomNumber'", TextView.class);
        target.tvFanCount = Utils.findRequiredViewAsType(source, R.id.tv_fanCount, "field 'tvFanCount'", TextView.class);
        target.llCommunityAllContainer = Utils.findRequiredViewAsType(source, R.id.ll_community_all_Container, "field 'llCommunityAllContainer'", LinearLayout.class);

        View view;
        // This container is both a bound field and a click target, so it is found once, cast for
        // the field and kept for the listener; its description names both uses.
        view = Utils.findRequiredView(source, R.id.rl_courseListContainer, "field 'rlCourseListContainer' and method 'onViewClicked'");
        target.rlCourseListContainer = Utils.castView(view, R.id.rl_courseListContainer, "field 'rlCourseListContainer'", RelativeLayout.class);
        viewCourseListContainer = view;
        // Butterknife's DebouncingOnClickListener filters rapid repeat clicks and calls doClick,
        // which passes the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The back button and the remaining containers are only click targets, so no activity
        // field is set for them.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_earningContainer, "method 'onViewClicked'");
        viewEarningContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_rankingContainer, "method 'onViewClicked'");
        viewRankingContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_devoteContainer, "method 'onViewClicked'");
        viewDevoteContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_liveNoticeContainer, "method 'onViewClicked'");
        viewLiveNoticeContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_settingContainer, "method 'onViewClicked'");
        viewSettingContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_adminContainer, "method 'onViewClicked'");
        viewAdminContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_community_container, "method 'onViewClicked'");
        viewCommunityContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_sign_container, "method 'onViewClicked'");
        viewSignContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_assignment_container, "method 'onViewClicked'");
        viewAssignmentContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and the field is cleared first, so a second call finds
        // null and throws.
        TManagerActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The activity's view fields are nulled so the activity no longer holds the views after
        // unbinding.
        target.titleviewTvTitle = null;
        target.sdvAvatar = null;
        target.tvNick = null;
        target.ivLevel = null;
        target.tvRoomNumber = null;
        target.tvFanCount = null;
        target.llCommunityAllContainer = null;
        target.rlCourseListContainer = null;

        // Each listener is removed before its reference is dropped; otherwise the listener, which
        // captures the activity, would stay attached to the view.
        viewCourseListContainer.setOnClickListener(null);
        viewCourseListContainer = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewEarningContainer.setOnClickListener(null);
        viewEarningContainer = null;
        viewRankingContainer.setOnClickListener(null);
        viewRankingContainer = null;
        viewDevoteContainer.setOnClickListener(null);
        viewDevoteContainer = null;
        viewLiveNoticeContainer.setOnClickListener(null);
        viewLiveNoticeContainer = null;
        viewSettingContainer.setOnClickListener(null);
        viewSettingContainer = null;
        viewAdminContainer.setOnClickListener(null);
        viewAdminContainer = null;
        viewCommunityContainer.setOnClickListener(null);
        viewCommunityContainer = null;
        viewSignContainer.setOnClickListener(null);
        viewSignContainer = null;
        viewAssignmentContainer.setOnClickListener(null);
        viewAssignmentContainer = null;
    }
}
