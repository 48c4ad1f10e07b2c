/*
 * Connects CoinDetailActivity's layout to its six view fields and sends taps on the option row and
 * the back icon to the activity's single onViewClicked. Lookups use ButterKnife's Utils and throw
 * if an id is missing or a view has the wrong type. The two clickable views are kept here so
 * unbind can detach their listeners. unbind clears everything and may run only once.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CoinDetailActivity_ViewBinding implements Unbinder {
    private CoinDetailActivity target;

    private View viewTitleviewIvBack;

    private View viewLlOpt;

    @UiThread
    public CoinDetailActivity_ViewBinding(CoinDetailActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tvTxt, "field 'tvTxt'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.tvOpt, "field 'tvOpt'", TextView.class);
        // llOpt is both an activity field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.llOpt, "field 'llOpt' and method 'onViewClicked'");
        target.llOpt = Utils.castView(view, R.id.llOpt, "field 'llOpt'", LinearLayout.class);
        viewLlOpt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back icon carries only a listener and has no activity field.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        viewTitleviewIvBack = view;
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
        CoinDetailActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvTxt = null;
        target.tvOpt = null;
        target.llOpt = null;

        // The listeners are removed so the views no longer hold references to the activity.
        viewLlOpt.setOnClickListener(null);
        viewLlOpt = null;
        viewTitleviewIvBack.setOnClickListener(null);
        viewTitleviewIvBack = null;
    }
}
