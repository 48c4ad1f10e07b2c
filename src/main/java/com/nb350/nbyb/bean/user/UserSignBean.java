/*
 * Sign-in info; status is a String here, unlike UserGetSignBean's int status.
 */
package com.nb350.nbyb.bean.user;

/**
 * 用户签到信息
 */

public class UserSignBean {

    public String addcoin;
    public long addexp;
    public long addfreecoin;
    public String id;
    public String period;
    public String status;
    public String uid;
}
