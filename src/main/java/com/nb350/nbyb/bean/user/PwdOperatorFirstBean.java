/*
 * Carries the checkToken returned by the first password step.
 */
package com.nb350.nbyb.bean.user;

/**
 * 找回密码第一步 RequestBean
 */

public class PwdOperatorFirstBean {
    public String checkToken;
}
