/*
 * Looks up the fragment's list, input bar and reply page by id in its layout and assigns them to
 * the annotated fields. It fails fast if one is missing or has the wrong type. unbind nulls the
 * fields once and throws on a second call.
 */
package com.nb350.nbyb.v160.course_room.comment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.v160.course_room.comment.secondPage.CommentSecondPageView;

public class CourseRoomCommentFragment_ViewBinding implements Unbinder {
    private CourseRoomCommentFragment target;

    @UiThread
    public CourseRoomCommentFragment_ViewBinding(CourseRoomCommentFragment target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.nbInputView = Utils.findRequiredViewAsType(source, R.id.cr_inputView, "field 'nbInputView'", CommentFirstInputView.class);
        target.nbCommentPageView = Utils.findRequiredViewAsType(source, R.id.nb_commentPageView, "field 'nbCommentPageView'", CommentSecondPageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseRoomCommentFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind throws.
        this.target = null;

        target.rvList = null;
        // After this, nbInputView and nbCommentPageView are null, which the fragment's onDestroy
        // checks before releasing them.
        target.nbInputView = null;
        target.nbCommentPageView = null;
    }
}
