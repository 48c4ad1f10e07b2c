/*
 * Pairs one review bean with the margin Rect that buildItems picks from its position. The card in
 * each cell takes these margins when convert binds it.
 */
package com.nb350.nbyb.v160.course_room.comment.header;

import android.graphics.Rect;

import com.nb350.nbyb.bean.course.eduCom_reviewList;

public class HotCommentItem {
    private Rect rect;
    private eduCom_reviewList.ListBean bean;

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }

    public eduCom_reviewList.ListBean getBean() {
        return bean;
    }

    public void setBean(eduCom_reviewList.ListBean bean) {
        this.bean = bean;
    }
}
