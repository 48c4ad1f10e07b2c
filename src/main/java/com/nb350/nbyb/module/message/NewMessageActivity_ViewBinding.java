/*
 * Binds NewMessageActivity's title texts, tab bar and pager, and sends clicks on the back icon and
 * the right title text to the activity's onViewClicked. The one-argument constructor searches the
 * window's decor view, so it must run after the content view is set. unbind clears the fields and
 * listeners, and it throws if called twice.
 */
package com.nb350.nbyb.module.message;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
    private NewMessageActivity target;

    private View backView;
    private View rightView;

    @UiThread
    public NewMessageActivity_ViewBinding(NewMessageActivity target) {
        // The decor view is the root of the whole window, so the ids are looked up across the full
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        // The right text is both a field and a click target, so the view is fetched once, cast for
        // the field, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
        target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        rightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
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
        NewMessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.titleviewTvRight = null;
        target.tab = null;
        target.vp = null;

        // Removing the listeners drops the anonymous classes, which hold target, from the views.
        rightView.setOnClickListener(null);
        rightView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
