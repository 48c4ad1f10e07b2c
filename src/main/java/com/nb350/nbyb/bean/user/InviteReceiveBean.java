/*
 * Reward record returned when an invite reward is claimed; every field is a String except price, a
 * double.
 */
package com.nb350.nbyb.bean.user;

/**
 * 领取邀请奖励返回类
 */

public class InviteReceiveBean {

    public String createtime;
    public String id;
    public String mode;
    public String name;
    public String netsource;
    public String num;
    public String remark;
    public String subbizid;
    public String type;
    public String updatetime;
    public double price;
}
