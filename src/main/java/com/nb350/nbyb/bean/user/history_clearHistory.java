/*
 * Result of clearing history: a count and a state code, both strings.
 */
package com.nb350.nbyb.bean.user;

public class history_clearHistory {
    public String clearcount;
    public String state;//001:参数有问题 002:系统错误
}
