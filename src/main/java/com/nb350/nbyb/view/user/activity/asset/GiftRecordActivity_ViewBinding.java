/*
 * Connects GiftRecordActivity's title, list and refresh-layout fields to views under a source
 * view. Taps on the back button are routed to onViewClicked. unbind undoes this and may run only
 * once per binding.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GiftRecordActivity_ViewBinding implements Unbinder {
    private GiftRecordActivity target;

    private View backView;

    @UiThread
    public GiftRecordActivity_ViewBinding(GiftRecordActivity target) {
        // The window decor view is the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GiftRecordActivity_ViewBinding(final GiftRecordActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.b(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.recyclerView = Utils.b(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.b(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        // Kept so unbind can remove the listener.
        backView = view;
        // ButterKnife's debouncing listener drops rapid repeat taps before they reach
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GiftRecordActivity target = this.target;
        // target is cleared before anything else, so a second call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
