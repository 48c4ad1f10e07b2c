/*
 * Looks up each required view of a CommentListHeader by id in the inflated header and assigns it
 * to the matching package-private field. unbind nulls those fields and the target. A second unbind
 * throws, because the target is already cleared.
 */
package com.nb350.nbyb.v160.course_room.comment.header;

import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CommentListHeader_ViewBinding implements Unbinder {
    private CommentListHeader target;

    @UiThread
    public CommentListHeader_ViewBinding(CommentListHeader target, View source) {
        this.target = target;

        // If a view is missing or has another type, this throws with the field description in its
        // message, so the layout and the fields must stay in step.
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
        target.rvHotComment = Utils.findRequiredViewAsType(source, R.id.rv_hotComment, "field 'rvHotComment'", RecyclerView.class);
        target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'tvCommentNum'", TextView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_likeNum, "field 'tvLikeNum'", TextView.class);
        target.rlCommonEmptyView = Utils.findRequiredViewAsType(source, R.id.rl_commonEmptyView, "field 'rlCommonEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListHeader target = this.target;
        if (target == null) {
            // CommentListHeader.unbind nulls its unbinder after the first call, so it does not
            // reach this path.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ratingBar = null;
        target.tvRating = null;
        target.rvHotComment = null;
        target.tvCommentNum = null;
        target.tvLikeNum = null;
        target.rlCommonEmptyView = null;
    }
}
