/*
 * Carries the checkToken returned by the first teacher registration step.
 */
package com.nb350.nbyb.bean.user;

/**
 * 注册老师第一步 RequestBean
 */
public class RegistTeacherFirstBean {

    public String checkToken;
}
