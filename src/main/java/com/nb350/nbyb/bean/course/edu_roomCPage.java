package com.nb350.nbyb.bean.course;

/**
 * Answer of edu/roomCPage. No caller reads its fields yet.
 */
public class edu_roomCPage {
}
