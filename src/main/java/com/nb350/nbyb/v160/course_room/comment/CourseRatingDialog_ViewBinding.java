/*
 * Binds CourseRatingDialog's score text and rating bar from the dialog's layout, and sends clicks
 * on the close and submit views to onViewClicked. The two click views are looked up only to attach
 * listeners and are kept solely so unbind can remove them. unbind can run once.
 */
package com.nb350.nbyb.v160.course_room.comment;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CourseRatingDialog_ViewBinding implements Unbinder {
    private CourseRatingDialog target;

    private View closeView;
    private View submitView;

    @UiThread
    public CourseRatingDialog_ViewBinding(CourseRatingDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws here instead of leaving a null field.
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
        submitView = view;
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
        CourseRatingDialog target = this.target;
        // Clearing target first means any later unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvScore = null;
        target.ratingBar = null;

        // Removing listeners releases the dialog reference held by the anonymous listeners.
        closeView.setOnClickListener(null);
        closeView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
