/*
 * Binds the fragment's two RecyclerView fields. The constructor finds each view by id in the
 * inflated layout and fails if it is missing or of the wrong type. unbind clears both fields and
 * refuses a second call.
 */
package com.nb350.nbyb.v160.course_room.recommend;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CourseRoomRecommendFragment_ViewBinding implements Unbinder {
    private CourseRoomRecommendFragment target;

    @UiThread
    public CourseRoomRecommendFragment_ViewBinding(CourseRoomRecommendFragment target, View source) {
        this.target = target;

        target.rvFilterTab = Utils.findRequiredViewAsType(source, R.id.rv_filterTab, "field 'rvFilterTab'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseRoomRecommendFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFilterTab = null;
        target.rvList = null;
    }
}
