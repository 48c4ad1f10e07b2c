/*
 * Holds one comment bean together with a margin rect and a liked flag. The adapter rewrites the
 * flag on every bind from its praised map, so isLiked is only as fresh as the row's last bind.
 */
package com.nb350.nbyb.v160.course_room.comment.list;

import android.graphics.Rect;

import com.nb350.nbyb.bean.course.eduCom_comList;

/**
 * 课程评论适配器列表项
 */
public class CommentListItem {
    private Rect rect;
    private boolean liked;
    private eduCom_comList.ListBean bean;

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Rect getRect() {
        return rect;
    }

    public boolean isLiked() {
        return liked;
    }

    public eduCom_comList.ListBean getBean() {
        return bean;
    }

    public void setBean(eduCom_comList.ListBean bean) {
        this.bean = bean;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
