package com.nb350.nbyb.model.user.bean;

/**
 * 第三方登录
 */

public class TloginBean {
}
