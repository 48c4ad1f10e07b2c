package com.nb350.nbyb.bean.course;

/**
 * An entry of edu/mealList. No caller reads its fields yet.
 */
public class edu_mealList {
}
