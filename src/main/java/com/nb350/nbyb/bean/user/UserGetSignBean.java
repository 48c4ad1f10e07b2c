/*
 * Sign-in info; status is an int here, unlike UserSignBean's String status.
 */
package com.nb350.nbyb.bean.user;

/**
 * 用户签到信息
 */

public class UserGetSignBean {

    public String addcoin;
    public long addexp;
    public long addfreecoin;
    public String id;
    public String period;
    public int status;
    public String uid;
}
