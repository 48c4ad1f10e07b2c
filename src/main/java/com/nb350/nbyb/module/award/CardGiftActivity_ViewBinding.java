/*
 * Links CardGiftActivity's three text fields and its back and copy clicks to views found under a
 * root view, and clears them on unbind. The one-argument constructor uses the window's decor view
 * as the root. Each required lookup throws if the id is missing or the view has another type. Both
 * clickable views forward to the same onViewClicked, which tells them apart by id.
 */
package com.nb350.nbyb.module.award;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CardGiftActivity_ViewBinding implements Unbinder {
    private CardGiftActivity target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View backView;
    private View copyView;

    @UiThread
    public CardGiftActivity_ViewBinding(CardGiftActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CardGiftActivity_ViewBinding(final CardGiftActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCopy, "method 'onViewClicked'");
        this.copyView = view;
        // Debounced like the back button, so a rapid double tap copies once and shows a single
        // toast.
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
        CardGiftActivity target = this.target;
        // A null target marks the bindings as cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.tvGift = null;
        target.tvNum = null;

        this.backView.setOnClickListener(null);
        this.backView = null;
        // Both listeners are removed so neither view keeps a reference to the activity.
        this.copyView.setOnClickListener(null);
        this.copyView = null;
    }
}
