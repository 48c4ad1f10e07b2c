/*
 * Binds TeacherFragment's three view fields to views found by id under the given root, and clears
 * them again on unbind. Each lookup is required, so a layout missing any of these ids fails with
 * an exception at bind time instead of leaving a null field.
 */
package com.nb350.nbyb.v150.search.content.teacher;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class TeacherFragment_ViewBinding implements Unbinder {
    private TeacherFragment target;

    @UiThread
    public TeacherFragment_ViewBinding(TeacherFragment target, View source) {
        this.target = target;

        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_contentList, "field 'rvContentList'", RecyclerView.class);
        target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommendList, "field 'rvRecommendList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContentList = null;
        target.rvRecommendList = null;
        target.clEmpty = null;
    }
}
