package com.nb350.nbyb.v150.live_room.talk.cover.treasure.delegate;

/**
 * 宝箱的操作回调
 */
public interface TreasureDelegate {
    /**
     * 点了充值
     */
    void onRechargeClick();

    /**
     * 点了送礼开宝箱
     *
     * @param giftId 礼物id
     * @param count  数量
     */
    void onSendGift(String giftId, long count);
}
