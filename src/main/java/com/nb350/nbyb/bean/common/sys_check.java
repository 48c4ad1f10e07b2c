package com.nb350.nbyb.bean.common;

/**
 * Answer of sys/check. No caller reads its fields yet.
 */
public class sys_check {
}
