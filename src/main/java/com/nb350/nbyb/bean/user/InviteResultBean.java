/*
 * Invite totals for a user; ivtrednum and regrednum are ints while every other field, including
 * the other counts and totals, is a String.
 */
package com.nb350.nbyb.bean.user;

/**
 * 邀请结果返回类
 */

public class InviteResultBean {

    public String createtime;
    public String id;
    public String invitetotal;
    public String ivtprizesnum;
    public String ivtprizestotal;
    public int ivtrednum;
    public String ivtredtotal;
    public String regprizesnum;
    public String regprizestotal;
    public int regrednum;
    public String regredtotal;
    public String status;
    public String uid;
    public String updatetime;
}
