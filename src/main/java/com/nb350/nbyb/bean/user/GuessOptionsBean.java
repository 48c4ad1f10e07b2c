package com.nb350.nbyb.bean.user;

/**
 * 获取竞猜选项
 */

public class GuessOptionsBean {
}
