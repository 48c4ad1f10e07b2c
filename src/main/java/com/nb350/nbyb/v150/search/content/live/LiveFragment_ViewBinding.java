/*
 * Butter Knife binding for LiveFragment. The constructor looks up the six annotated views in the
 * inflated layout and stores them in the fragment's fields, and unbind sets those fields back to
 * null. findRequiredViewAsType throws if an id is missing or its view has another type, and names
 * the field in the message.
 */
package com.nb350.nbyb.v150.search.content.live;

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

public class LiveFragment_ViewBinding implements Unbinder {
    private LiveFragment target;

    @UiThread
    public LiveFragment_ViewBinding(LiveFragment target, View source) {
        this.target = target;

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
        LiveFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind throws instead of running again.
        this.target = null;

        // Nulling the fields leaves the fragment holding no references to the old view tree.
        target.rvContentList = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.tvRecommendTitle = null;
        target.rvRecommendList = null;
        target.clEmpty = null;
    }
}
