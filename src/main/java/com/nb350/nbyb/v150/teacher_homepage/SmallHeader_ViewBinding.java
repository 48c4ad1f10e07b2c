/*
 * Finds SmallHeader's views by id in its inflated layout and stores them in its fields. Clicks on
 * both the like button and the back button go to onViewClicked through debouncing listeners.
 * unbind nulls the fields, detaches both listeners, and throws if it is called twice.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class SmallHeader_ViewBinding implements Unbinder {
    private SmallHeader target;

    /**
     * Both clicked views are kept so unbind can detach their listeners.
     */
    private View viewTvLikeBtn;
    private View viewIvBack;

    @UiThread
    public SmallHeader_ViewBinding(SmallHeader target) {
        this(target, target);
    }

    @UiThread
    public SmallHeader_ViewBinding(final SmallHeader target, View source) {
        this.target = target;

        View view;
        target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.ll_statusBar, "field 'llStatusBar'", LinearLayout.class);
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
        // The like button is both a field and a click target, so one lookup feeds both the cast
        // field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_likeBtn, "field 'tvLikeBtn' and method 'onViewClicked'");
        target.tvLikeBtn = Utils.castView(view, R.id.tv_likeBtn, "field 'tvLikeBtn'", TextView.class);
        viewTvLikeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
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
        SmallHeader target = this.target;
        // A second call throws; SmallHeader.unbind clears its reference after the first call to
        // avoid this.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llStatusBar = null;
        target.sdvImg = null;
        target.tvNick = null;
        target.tvLikeBtn = null;

        // This clears whatever listener the like button holds at that moment, including one set by
        // SmallHeader.setFollowButton.
        viewTvLikeBtn.setOnClickListener(null);
        viewTvLikeBtn = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
