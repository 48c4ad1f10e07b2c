/*
 * Binds VideoFragment's six view fields to views found by id under the given root, and clears them
 * on unbind. Each lookup is required, so a layout lacking any of these ids fails with an exception
 * during binding instead of leaving a null field. The binding keeps the fragment as its target
 * until unbind is called.
 */
package com.nb350.nbyb.v150.search.content.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    @UiThread
    public VideoFragment_ViewBinding(VideoFragment target, View source) {
        this.target = target;

        // Each lookup also casts the found view to the given class, so a view of another type
        // fails here too.
        target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_contentList, "field 'rvContentList'", RecyclerView.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommendTitle, "field 'tvRecommendTitle'", TextView.class);
        target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.rv_recommendList, "field 'rvRecommendList'", RecyclerView.class);
        target.clEmpty = Utils.findRequiredViewAsType(source, R.id.cl_empty, "field 'clEmpty'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoFragment target = this.target;
        // Calling unbind twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvContentList = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvRecommendTitle = null;
        target.rvRecommendList = null;
        target.clEmpty = null;
    }
}
