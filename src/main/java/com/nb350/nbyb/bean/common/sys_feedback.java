package com.nb350.nbyb.bean.common;

/**
 * Answer of a feedback submit; callers only check ok.
 */
public class sys_feedback {
}
