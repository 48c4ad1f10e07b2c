/*
 * Binds VideoRoomHeader's annotated fields to views located by id in a source view and attaches
 * click forwarding for the five views in its OnClick set. Each clickable view is also held in a
 * field of this binding, so unbind can detach the listeners after the header's own fields have
 * been nulled. The binding is single-use: unbind clears the target reference and throws if it is
 * called again.
 */
package com.nb350.nbyb.v150.video_room.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class VideoRoomHeader_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses it to detect a repeated call.
     */
    private VideoRoomHeader target;

    /**
     * Only the clickable views are kept here; views that are only displayed are reachable just
     * through the target's fields.
     */
    private View scoreBtnView;
    private View introView;
    private View logoView;
    private View titleView;
    private View subBtnView;

    @UiThread
    public VideoRoomHeader_ViewBinding(VideoRoomHeader target) {
        // The header inflates its layout into itself, so it serves as both target and source.
        this(target, target);
    }

    @UiThread
    public VideoRoomHeader_ViewBinding(final VideoRoomHeader target, View source) {
        this.target = target;

        View view;
        target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_typeTag, "field 'tvTypeTag'", TextView.class);
        target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_playNum, "field 'tvPlayNum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // Every lookup is required, so a layout lacking any of these ids fails at bind time with
        // the field name taken from the description string.
        view = Utils.findRequiredView(source, R.id.tv_scoreBtn, "field 'tvScoreBtn' and method 'onViewClicked'");
        target.tvScoreBtn = Utils.castView(view, R.id.tv_scoreBtn, "field 'tvScoreBtn'", TextView.class);
        scoreBtnView = view;
        // Each clickable view forwards through a debouncing listener to the single onViewClicked
        // switch, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_intro, "field 'llIntro' and method 'onViewClicked'");
        target.llIntro = Utils.castView(view, R.id.ll_intro, "field 'llIntro'", LinearLayout.class);
        introView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // tvDesc is the view whose height the header's intro toggle switches between zero and wrap
        // content.
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sdv_logo, "field 'sdvLogo' and method 'onViewClicked'");
        target.sdvLogo = Utils.castView(view, R.id.sdv_logo, "field 'sdvLogo'", SimpleDraweeView.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivPlusVTag = Utils.findRequiredViewAsType(source, R.id.iv_plusVTag, "field 'ivPlusVTag'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_subBtn, "field 'tvSubBtn' and method 'onViewClicked'");
        target.tvSubBtn = Utils.castView(view, R.id.tv_subBtn, "field 'tvSubBtn'", TextView.class);
        subBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The certification badge is bound last and carries no listener.
        target.ivCertificationTag = Utils.findRequiredViewAsType(source, R.id.iv_certificationTag, "field 'ivCertificationTag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRoomHeader target = this.target;
        // Throws IllegalStateException when this binding has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen bound fields of the header are nulled, so it no longer references the
        // views.
        target.tvTypeTag = null;
        target.tvPlayNum = null;
        target.tvScore = null;
        target.tvScoreBtn = null;
        target.tvTime = null;
        target.llIntro = null;
        target.ivArrow = null;
        target.tvDesc = null;
        target.sdvLogo = null;
        target.ivPlusVTag = null;
        target.tvTitle = null;
        target.tvSubBtn = null;
        target.ivCertificationTag = null;


        // Listeners are removed through the retained views, and then those references are released
        // as well.
        scoreBtnView.setOnClickListener(null);
        scoreBtnView = null;
        introView.setOnClickListener(null);
        introView = null;
        logoView.setOnClickListener(null);
        logoView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        subBtnView.setOnClickListener(null);
        subBtnView = null;
    }
}
