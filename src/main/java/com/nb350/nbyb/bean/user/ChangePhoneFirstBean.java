package com.nb350.nbyb.bean.user;

/**
 * 修改手机号 第一步 返回类
 */

public class ChangePhoneFirstBean {

    /**
     * Token returned by the first step of changing the phone number.
     */
    public String checkToken;
}
