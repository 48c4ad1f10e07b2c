package com.nb350.nbyb.bean.course;

/**
 * Answer of a comment operation; callers only check ok.
 */
public class eduCom_operator {
}
