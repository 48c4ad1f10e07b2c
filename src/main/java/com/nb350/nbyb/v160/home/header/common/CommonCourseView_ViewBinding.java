/*
 * Connects CommonCourseView's annotated fields and click method to the views in its inflated
 * layout. The constructor looks up each required view by id and stores it in the target, then
 * routes moreButton clicks to onViewClicked. unbind reverses all of it exactly once.
 */
package com.nb350.nbyb.v160.home.header.common;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CommonCourseView_ViewBinding implements Unbinder {
    private CommonCourseView target;

    /**
     * Held so that unbind can detach the click listener it set.
     */
    private View viewMoreButton;

    @UiThread
    public CommonCourseView_ViewBinding(CommonCourseView target) {
        this(target, target);
    }

    /**
     * Each required lookup throws if the id is missing or the view has a different type, and the
     * quoted string names the field or method in that error.
     */
    @UiThread
    public CommonCourseView_ViewBinding(final CommonCourseView target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.moreButton, "method 'onViewClicked'");
        viewMoreButton = view;
        // DebouncingOnClickListener ignores taps that come too quickly after one already handled,
        // so onViewClicked does not fire twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    /**
     * Clearing target first makes a second call throw. CommonCourseView.release avoids that by
     * nulling its Unbinder after the first call.
     */
    @Override
    @CallSuper
    public void unbind() {
        CommonCourseView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;

        viewMoreButton.setOnClickListener(null);
        viewMoreButton = null;
    }
}
