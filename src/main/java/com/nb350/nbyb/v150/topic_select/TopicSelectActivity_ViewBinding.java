/*
 * Assigns the activity's bound fields from views found under a source view, and sends clicks on
 * nonTopicView to onViewClicked through a debouncing listener. unbind clears those fields and
 * removes that listener. The one-argument constructor searches from the window's decor view.
 */
package com.nb350.nbyb.v150.topic_select;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.nb350.nbyb.widget.categoryindicator.CategoryIndicator;

public class TopicSelectActivity_ViewBinding implements Unbinder {
    private TopicSelectActivity target;

    private View nonTopicClickView;

    @UiThread
    public TopicSelectActivity_ViewBinding(TopicSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TopicSelectActivity_ViewBinding(final TopicSelectActivity target, View source) {
        this.target = target;

        View view;
        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.categoryIndicator = Utils.findRequiredViewAsType(source, R.id.categoryIndicator, "field 'categoryIndicator'", CategoryIndicator.class);
        // This one view is both a bound field and the click source.
        view = Utils.findRequiredView(source, R.id.nonTopicView, "field 'nonTopicView' and method 'onViewClicked'");
        target.nonTopicView = Utils.castView(view, R.id.nonTopicView, "field 'nonTopicView'", NonTopicView.class);
        // It is kept here so that unbind can remove the click listener.
        nonTopicClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TopicSelectActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTitleBar = null;
        target.categoryIndicator = null;
        target.nonTopicView = null;
        target.viewPager = null;

        nonTopicClickView.setOnClickListener(null);
        nonTopicClickView = null;
    }
}
