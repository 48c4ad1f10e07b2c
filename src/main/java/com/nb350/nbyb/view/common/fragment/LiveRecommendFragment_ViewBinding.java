/*
 * Connects LiveRecommendFragment's recyclerview field to the view with that id in the fragment's
 * layout, and clears it again on unbind.
 */
package com.nb350.nbyb.view.common.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveRecommendFragment_ViewBinding implements Unbinder {
    private LiveRecommendFragment target;

    @UiThread
    public LiveRecommendFragment_ViewBinding(LiveRecommendFragment target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id or if that view is not a RecyclerView.
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRecommendFragment target = this.target;
        // The target is cleared before the field, so a second unbind throws here instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
    }
}
