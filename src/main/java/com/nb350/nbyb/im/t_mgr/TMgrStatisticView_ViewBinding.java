/*
 * Binds the four count TextViews of a TMgrStatisticView by layout id into its fields and clears
 * them again on unbind. The constructor does every lookup, so unbind is valid only once afterward.
 */
package com.nb350.nbyb.im.t_mgr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

/**
 * TMgrStatisticView 的视图绑定.
 */
public class TMgrStatisticView_ViewBinding implements Unbinder {
    private TMgrStatisticView target;

    @UiThread
    public TMgrStatisticView_ViewBinding(TMgrStatisticView target) {
        // The view is its own source, so the lookups search the target's own hierarchy.
        this(target, target);
    }

    @UiThread
    public TMgrStatisticView_ViewBinding(TMgrStatisticView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view is not a TextView, and
        // the quoted text names the field in that failure.
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
        target.tvNewsNum = Utils.findRequiredViewAsType(source, R.id.tv_newsNum, "field 'tvNewsNum'", TextView.class);
        target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fansNum, "field 'tvFansNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TMgrStatisticView target = this.target;
        // A second unbind throws, because the first one nulled target below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLikeNum = null;
        target.tvCourseNum = null;
        target.tvNewsNum = null;
        target.tvFansNum = null;
    }
}
