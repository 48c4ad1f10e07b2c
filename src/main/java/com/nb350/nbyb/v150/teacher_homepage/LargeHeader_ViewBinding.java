/*
 * Connects LargeHeader's annotated fields to views found by id in its inflated layout, and sends
 * back-button clicks to onViewClicked; unbind undoes both. ButterKnife.bind in the LargeHeader
 * constructor creates it with the header as both target and view root, and LargeHeader.unbind
 * calls unbind at most once.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class LargeHeader_ViewBinding implements Unbinder {
    private LargeHeader target;

    /**
     * The back button is kept here only so unbind can remove the listener attached to it.
     */
    private View viewIvBack;

    @UiThread
    public LargeHeader_ViewBinding(LargeHeader target) {
        // The header itself is the root searched for every id.
        this(target, target);
    }

    @UiThread
    public LargeHeader_ViewBinding(final LargeHeader target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from the layout or the view has a different
        // type, so the layout and these fields must change together.
        target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_statusBar, "field 'llStatusBar'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
        target.tvLikeBtn = Utils.findRequiredViewAsType(source, R.id.tv_likeBtn, "field 'tvLikeBtn'", TextView.class);
        target.rv_tag = Utils.findRequiredViewAsType(source, R.id.rv_tag, "field 'rv_tag'", RecyclerView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.iv_descArrow = Utils.findRequiredViewAsType(source, R.id.iv_descArrow, "field 'iv_descArrow'", ImageView.class);
        target.tv_brokerBtn = Utils.findRequiredViewAsType(source, R.id.tv_brokerBtn, "field 'tv_brokerBtn'", TextView.class);
        target.tv_albumBtn = Utils.findRequiredViewAsType(source, R.id.tv_albumBtn, "field 'tv_albumBtn'", TextView.class);
        target.tv_liveBtn = Utils.findRequiredViewAsType(source, R.id.tv_liveBtn, "field 'tv_liveBtn'", TextView.class);
        target.ll_liveBtn = Utils.findRequiredViewAsType(source, R.id.ll_liveBtn, "field 'll_liveBtn'", LinearLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.iv_certificationTag = Utils.findRequiredViewAsType(source, R.id.iv_certificationTag, "field 'iv_certificationTag'", ImageView.class);
        target.iv_liveTag = Utils.findRequiredViewAsType(source, R.id.iv_liveTag, "field 'iv_liveTag'", ImageView.class);
        // The back button has no field on the header; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener drops clicks that come in quick succession, so a double tap does
        // not call finish twice.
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
        LargeHeader target = this.target;
        // A second unbind throws here, which is why LargeHeader.unbind drops its reference after
        // the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After the fields are nulled, no LargeHeader setter may run, because each one
        // dereferences these views.
        target.llStatusBar = null;
        target.tvTitle = null;
        target.sdvImg = null;
        target.tvName = null;
        target.ivLevel = null;
        target.tvFans = null;
        target.tvLikeBtn = null;
        target.rv_tag = null;
        target.tvDesc = null;
        target.iv_descArrow = null;
        target.tv_brokerBtn = null;
        target.tv_albumBtn = null;
        target.tv_liveBtn = null;
        target.ll_liveBtn = null;
        target.iv_share = null;
        target.iv_certificationTag = null;
        target.iv_liveTag = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
