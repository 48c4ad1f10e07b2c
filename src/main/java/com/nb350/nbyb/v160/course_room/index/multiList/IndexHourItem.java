package com.nb350.nbyb.v160.course_room.index.multiList;

import com.nb350.nbyb.bean.course.edu_chList;

/**
 * A class hour of the lesson index with its display state: selected (playing) and purchased.
 */
public class IndexHourItem {

    public edu_chList.ChlistBean.ClasshoursBean bean;
    public boolean selected;
    public boolean purchased;

    public IndexHourItem(edu_chList.ChlistBean.ClasshoursBean bean) {
        this.bean = bean;
    }
}
