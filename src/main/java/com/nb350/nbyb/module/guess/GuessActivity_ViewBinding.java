/*
 * Binds GuessActivity's title text, segment tab, pager and back-button click from a view tree, and
 * clears them again in unbind. The fields are assigned directly onto the activity, so they are
 * usable only between construction and unbind.
 */
package com.nb350.nbyb.module.guess;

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

public class GuessActivity_ViewBinding implements Unbinder {
    private GuessActivity target;

    /**
     * Kept so unbind can detach the click listener that the constructor installed.
     */
    private View backView;

    @UiThread
    public GuessActivity_ViewBinding(GuessActivity target) {
        // Takes the window's decor view as the root, so the activity's content layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuessActivity_ViewBinding(final GuessActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SegmentTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuessActivity target = this.target;
        // A second call throws instead of passing silently, because target is set to null on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.tab = null;
        target.vp = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
