package com.nb350.nbyb.bean.common;

/**
 * Answer of sys/wechat. No caller reads its fields yet.
 */
public class sys_wechat {
}
