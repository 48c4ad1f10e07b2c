package com.nb350.nbyb.bean.course;

/**
 * Answer of a course purchase; callers only check ok.
 */
public class edu_cpSub {
}
