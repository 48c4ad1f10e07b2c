package com.nb350.nbyb.bean.course;

/**
 * Answer of edu/sub. No caller reads its fields yet.
 */
public class edu_sub {
}
