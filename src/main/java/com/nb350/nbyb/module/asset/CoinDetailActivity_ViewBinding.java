/*
 * Wires CoinDetailActivity's seven annotated view fields and its onViewClicked handler to the
 * inflated layout, and undoes both in unbind. Only llOpt and the back button get debouncing click
 * listeners that forward to target.onViewClicked. Each of the two is kept in a field so unbind can
 * detach its listener.
 */
package com.nb350.nbyb.module.asset;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CoinDetailActivity_ViewBinding implements Unbinder {
    private CoinDetailActivity target;

    private View llOptView;
    private View backView;

    @UiThread
    public CoinDetailActivity_ViewBinding(CoinDetailActivity target) {
        // Looks views up under the decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type, so the layout
        // must contain every one of these ids.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tvTxt, "field 'tvTxt'", TextView.class);
        target.tvOpt = Utils.findRequiredViewAsType(source, R.id.tvOpt, "field 'tvOpt'", TextView.class);
        // llOpt is both a field and a click target, so it is found once, cast for the field and
        // kept as llOptView for its listener.
        View view = Utils.findRequiredView(source, R.id.llOpt, "field 'llOpt' and method 'onViewClicked'");
        target.llOpt = Utils.castView(view, R.id.llOpt, "field 'llOpt'", LinearLayout.class);
        llOptView = view;
        llOptView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_coinNum = Utils.findRequiredViewAsType(source, R.id.tv_coinNum, "field 'tv_coinNum'", TextView.class);
        // The back button has no field; its listener only forwards the click to onViewClicked.
        backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CoinDetailActivity target = this.target;
        // A second unbind throws here; target is cleared first so any later call reaches this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, CoinDetailActivity code such as finishLoading or onViewClicked would meet
        // null views.
        target.titleviewTvTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.tvTxt = null;
        target.tvOpt = null;
        target.llOpt = null;
        target.tv_coinNum = null;

        // Removing the listeners drops their captured reference to the activity held by these
        // views.
        llOptView.setOnClickListener(null);
        llOptView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
