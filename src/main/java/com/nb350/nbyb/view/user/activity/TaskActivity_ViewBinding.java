/*
 * Connects a TaskActivity's layout to the activity's view fields using ButterKnife's Utils
 * lookups, and sends taps on the back icon and the right-hand title text to the activity's single
 * onViewClicked method. The constructor looks up each view under the given root and throws if an
 * id is missing or has the wrong type. It also keeps the two clickable views, so unbind can detach
 * their listeners later. unbind may run only once: it clears the activity's fields and both
 * listeners, and throws if called again.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TaskActivity_ViewBinding implements Unbinder {
    private TaskActivity target;

    private View viewTitleviewIvBack;

    private View viewTitleviewTvRight;

    @UiThread
    public TaskActivity_ViewBinding(TaskActivity target) {
        // The window's decor view is the root for the lookups, so the activity's content view must
        // be set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TaskActivity_ViewBinding(final TaskActivity target, View source) {
        this.target = target;

        View view;
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
        target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
        // A separate reference is kept so unbind can remove this listener after the activity's own
        // field has been nulled.
        viewTitleviewIvBack = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has
        // processed the first one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
        target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        viewTitleviewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TaskActivity target = this.target;
        // target is cleared first, so a second unbind throws instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.titleviewIvBack = null;
        target.titleviewTvRight = null;
        target.titleviewRlContainer = null;
        target.recyclerView = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the activity.
        viewTitleviewIvBack.setOnClickListener(null);
        viewTitleviewIvBack = null;
        viewTitleviewTvRight.setOnClickListener(null);
        viewTitleviewTvRight = null;
    }
}
