/*
 * Connects InvitationActivity's annotated fields to the views in its layout and sends clicks on
 * five views to onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type. It keeps the clickable views so that unbind can detach their listeners. unbind
 * clears every field and listener and works once per binding; a second call throws
 * IllegalStateException.
 */
package com.nb350.nbyb.module.invitation;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

/**
 * Holds the activity and the five clickable views from binding until unbind.
 */
public class InvitationActivity_ViewBinding implements Unbinder {

    private InvitationActivity target;
    private View viewTitleviewTvRight;
    private View viewTitleviewIvBack;
    private View viewLlRedPaper;
    private View viewTvCopyCode;
    private View viewLlInviteFriend;

    @UiThread
    public InvitationActivity_ViewBinding(InvitationActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
        this.target = target;

        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        // findRequiredView throws if the id is missing from the layout; the description string
        // names the field and method in that error.
        View view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
        target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        viewTitleviewTvRight = view;
        // DebouncingOnClickListener suppresses a second click arriving right after the first, so
        // quick double taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
        target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
        viewTitleviewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvRedPaperNum = Utils.findRequiredViewAsType(source, R.id.tvRedPaperNum, "field 'tvRedPaperNum'", TextView.class);
        target.ivRedPaperImage = Utils.findRequiredViewAsType(source, R.id.ivRedPaperImage, "field 'ivRedPaperImage'", ImageView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdvAvatar, "field 'sdvAvatar'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.llRedPaper, "field 'llRedPaper' and method 'onViewClicked'");
        target.llRedPaper = Utils.castView(view, R.id.llRedPaper, "field 'llRedPaper'", LinearLayout.class);
        viewLlRedPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvInviteRecordNum = Utils.findRequiredViewAsType(source, R.id.tvInviteRecordNum, "field 'tvInviteRecordNum'", TextView.class);
        target.tvRedPaperMoney = Utils.findRequiredViewAsType(source, R.id.tvRedPaperMoney, "field 'tvRedPaperMoney'", TextView.class);
        target.tvRedPaperRecharge = Utils.findRequiredViewAsType(source, R.id.tvRedPaperRecharge, "field 'tvRedPaperRecharge'", TextView.class);
        // tvCopyCode and llInviteFriend have no field, only the click method, so the view is kept
        // here just for unbind.
        view = Utils.findRequiredView(source, R.id.tvCopyCode, "method 'onViewClicked'");
        viewTvCopyCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llInviteFriend, "method 'onViewClicked'");
        viewLlInviteFriend = view;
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
        InvitationActivity target = this.target;
        // Makes a second unbind fail instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        target.titleviewTvTitle = null;
        target.titleviewTvRight = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.titleviewIvBack = null;
        target.tvRedPaperNum = null;
        target.ivRedPaperImage = null;
        target.tvCode = null;
        target.sdvAvatar = null;
        target.llRedPaper = null;
        target.tvInviteRecordNum = null;
        target.tvRedPaperMoney = null;
        target.tvRedPaperRecharge = null;

        // Removing the listeners stops the views from holding the activity through the click
        // handlers.
        viewTitleviewTvRight.setOnClickListener(null);
        viewTitleviewTvRight = null;
        viewTitleviewIvBack.setOnClickListener(null);
        viewTitleviewIvBack = null;
        viewLlRedPaper.setOnClickListener(null);
        viewLlRedPaper = null;
        viewTvCopyCode.setOnClickListener(null);
        viewTvCopyCode = null;
        viewLlInviteFriend.setOnClickListener(null);
        viewLlInviteFriend = null;
    }
}
