package com.nb350.nbyb.model.user.bean;

/**
 * 奖券领取
 */

public class ActReceiveBean {
}
