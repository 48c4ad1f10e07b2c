package com.nb350.nbyb.old.course;

import android.graphics.Rect;

import com.nb350.nbyb.bean.course.edu_topic;

/**
 * One course topic tag of the course section.
 */
class CourseTagItem {

    edu_topic topic;
    Rect rect;
    boolean selected;
}
