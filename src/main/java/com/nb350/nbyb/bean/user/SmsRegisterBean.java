/*
 * Single boolean flag from the SMS registration reply.
 */
package com.nb350.nbyb.bean.user;

/**
 * 短信注册返回
 */

public class SmsRegisterBean {
    public boolean inviteflag;//是否填写了邀请码
}
