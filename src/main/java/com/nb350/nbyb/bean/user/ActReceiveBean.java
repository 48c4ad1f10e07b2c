package com.nb350.nbyb.bean.user;

/**
 * 奖券领取
 */

public class ActReceiveBean {
}
