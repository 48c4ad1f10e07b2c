package com.nb350.nbyb.model.user.bean;

/**
 * 获取竞猜选项
 */

public class GuessOptionsBean {
}
