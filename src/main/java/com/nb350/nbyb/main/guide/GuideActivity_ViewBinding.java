/*
 * Connects GuideActivity's pager and enter-button fields and its click handler to views in the
 * layout, and undoes that link on unbind. The one-argument constructor searches the window's decor
 * view. The two-argument one fills vp_guide and ivEnter and keeps the enter view, so unbind can
 * remove its listener and null every reference.
 */
package com.nb350.nbyb.main.guide;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View enterView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind call fails here because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.vp_guide = null;
        target.ivEnter = null;

        this.enterView.setOnClickListener(null);
        this.enterView = null;
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        target.vp_guide = Utils.findRequiredViewAsType(source, R.id.guide, "field 'vp_guide'", ViewPager.class);

        View enterView = Utils.findRequiredView(source, R.id.ivEnter, "field 'ivEnter' and method 'onViewClicked'");
        target.ivEnter = Utils.castView(enterView, R.id.ivEnter, "field 'ivEnter'", ImageView.class);
        this.enterView = enterView;
        // The debouncing listener filters out rapid repeat taps before onViewClicked is called.
        enterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }
}
