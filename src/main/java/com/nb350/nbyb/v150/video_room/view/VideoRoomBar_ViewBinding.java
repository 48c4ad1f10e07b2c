/*
 * Binds VideoRoomBar's annotated fields to views found by id in a source view and wires the four
 * clickable ones to onViewClicked. The constructor fills the target's fields and also keeps its
 * own reference to each clickable view. Unbind later nulls the target's fields and detaches those
 * listeners, and it may run only once per binding.
 */
package com.nb350.nbyb.v150.video_room.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class VideoRoomBar_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the binding as already released.
     */
    private VideoRoomBar target;

    /**
     * Held apart from the target's fields so that unbind can still remove listeners after those
     * fields are nulled.
     */
    private View etInputView;
    private View llStarView;
    private View llGoodView;
    private View llShareView;

    @UiThread
    public VideoRoomBar_ViewBinding(VideoRoomBar target) {
        // The bar is its own source, which matches the layout it inflates into itself.
        this(target, target);
    }

    @UiThread
    public VideoRoomBar_ViewBinding(final VideoRoomBar target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, so the inflated layout must contain every
        // id bound here; the description string only feeds that error message.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClicked, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onViewClicked'");
        target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
        llStarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Icon and label views are bound as fields only, with no listeners.
        target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
        target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
        target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
        llGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGood = Utils.findRequiredViewAsType(source, R.id.iv_good, "field 'ivGood'", ImageView.class);
        target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
        target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
        llShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoRoomBar target = this.target;
        // A second unbind fails here instead of running on null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.llStar = null;
        target.ivStar = null;
        target.tvStar = null;
        target.llGood = null;
        target.ivGood = null;
        target.tvGood = null;
        target.llShare = null;
        target.ivShare = null;
        target.tvShare = null;


        // Listeners are removed through the locally held views after the target's fields are
        // cleared.
        etInputView.setOnClickListener(null);
        etInputView = null;
        llStarView.setOnClickListener(null);
        llStarView = null;
        llGoodView.setOnClickListener(null);
        llGoodView = null;
        llShareView.setOnClickListener(null);
        llShareView = null;
    }
}
