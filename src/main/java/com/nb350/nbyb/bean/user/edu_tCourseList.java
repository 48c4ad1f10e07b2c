package com.nb350.nbyb.bean.user;

/**
 * 老师的课程表
 */
public class edu_tCourseList {
}
