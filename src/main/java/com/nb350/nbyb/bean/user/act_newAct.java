package com.nb350.nbyb.bean.user;

/**
 * 新人活动：anurl 为活动 H5 页地址
 */
public class act_newAct {

    private String anurl;

    public String getAnurl() {
        return anurl;
    }
}
