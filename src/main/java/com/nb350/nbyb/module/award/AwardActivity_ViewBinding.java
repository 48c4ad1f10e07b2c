/*
 * Links AwardActivity's view fields and back-button click to views found under a root view, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root. Each required lookup throws if the id is missing or the view has another type.
 * unbind may run only once.
 */
package com.nb350.nbyb.module.award;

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

public class AwardActivity_ViewBinding implements Unbinder {
    private AwardActivity target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View backView;

    @UiThread
    public AwardActivity_ViewBinding(AwardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AwardActivity_ViewBinding(final AwardActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llHeader = Utils.findRequiredViewAsType(source, R.id.llHeader, "field 'llHeader'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        this.backView = view;
        // The debouncing listener drops rapid repeated clicks before forwarding to onViewClicked,
        // so a double tap does not call finish twice.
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
        AwardActivity target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of touching stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.llHeader = null;

        // Removing the listener drops its reference to the activity along with the field
        // references.
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
