/*
 * Plain data holder of eleven public String fields with no methods; every value, including times
 * and statuses, is kept as text.
 */
package com.nb350.nbyb.bean.user;

public class WechatBindInfoBean {

    public String id;
    public String uid;
    public String unionid;
    public String openid;
    public String status;
    public String grantstatus;
    public String substatus;
    public String bindtime;
    public String createtime;
    public String updatetime;
    public String delsign;
}
