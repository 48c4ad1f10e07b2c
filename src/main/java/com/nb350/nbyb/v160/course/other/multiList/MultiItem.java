package com.nb350.nbyb.v160.course.other.multiList;

import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * One row of a course list: a topic section header or a course. Only the field of its type is set.
 */
public class MultiItem {

    public static final int TYPE_SECTION = 100;
    public static final int TYPE_COURSE = 200;

    public int type;
    public edu_topic topic;
    public pstbiz_pagelist.ListBean course;

    public MultiItem(edu_topic topic) {
        this.type = TYPE_SECTION;
        this.topic = topic;
    }

    public MultiItem(pstbiz_pagelist.ListBean course) {
        this.type = TYPE_COURSE;
        this.course = course;
    }
}
