package com.nb350.nbyb.bean.course;

/**
 * An entry of edu/mySub. No caller reads its fields yet.
 */
public class edu_mySub {
}
