/*
 * Binds AttentionActivity's title bar and RecyclerView fields to views looked up by id, and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the lookup root.
 * findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.nb350.nbyb.v150.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.CommonTitleBar;

public class AttentionActivity_ViewBinding implements Unbinder {
    private AttentionActivity target;

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target) {
        // The decor view is the root of the whole window, so views from the activity's layout can
        // be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AttentionActivity_ViewBinding(AttentionActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'commonTitleBar'", CommonTitleBar.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttentionActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.commonTitleBar = null;
        target.recyclerview = null;
    }
}
