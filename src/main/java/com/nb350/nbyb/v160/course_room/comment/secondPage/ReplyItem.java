/*
 * Pairs one reply bean with a per-row liked flag and an optional Rect; the page gets these items
 * from the adapter's wrapItems and reads the comment and liked state on taps.
 */
package com.nb350.nbyb.v160.course_room.comment.secondPage;

import android.graphics.Rect;

import com.nb350.nbyb.bean.course.eduCom_replyList;

public class ReplyItem {
    private eduCom_replyList.ListBean comment;
    /**
     * Decides whether a tap sends a like or an unlike for this reply.
     */
    private boolean liked;

    private Rect bounds;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }
    public Rect getBounds()
    {
        return bounds;
    }
    public boolean isLiked()
    {
        return  liked;
    }

    public eduCom_replyList.ListBean getComment() {
        return comment;
    }

    public void setComment(eduCom_replyList.ListBean comment) {
        this.comment = comment;
    }

    public void setBounds(Rect bounds)
    {
        this.bounds =bounds;

    }
}
