/*
 * Fills the activity's three bound view fields and routes back-button clicks to onViewClicked;
 * unbind undoes both. Every view is looked up under the window's decor view, so the constructor
 * must run after the content view is set. A missing id or a wrong view class throws.
 */
package com.nb350.nbyb.module.t_mgr_course;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TCourseListActivity_ViewBinding implements Unbinder {
    private TCourseListActivity target;

    /**
     * Kept so unbind can still reach the back button to remove its listener.
     */
    private View backView;

    @UiThread
    public TCourseListActivity_ViewBinding(TCourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TCourseListActivity_ViewBinding(final TCourseListActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // Only the listener is bound to this view, so it is stored here and not in a field of the
        // activity.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView = view;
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
        TCourseListActivity target = this.target;
        // target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        // Removing the listener drops the view's reference to the activity through the click
        // callback.
        backView.setOnClickListener(null);
        backView = null;
    }
}
