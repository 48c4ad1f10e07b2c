/*
 * One gift event: who sent it, which gift and its images, and the counters the banner updates as
 * combos arrive. The constructor does not set shownAmount, lastShownTime or displayIndex, so they
 * start at zero until the binder and layout write them. Cloneable backs copyGift in the binder.
 */
package com.nb350.nbyb.v150.live_room.main.giftLayout;

import androidx.annotation.NonNull;

public class GiftItem implements GiftData,Cloneable{

    private String userName;
    private String avatarUrl;

    private String giftName;
    private String giftImageUrl;
    /**
     * 即要显示的礼物连击数
     */
    private int amount;
    private int count;
    private int cost;

    /**
     * 当前礼物最后显示的连击数
     */
    private int shownAmount;

    /**
     * timestamp comes from the constructor, while lastShownTime is written each time a combo is
     * bound.
     */
    private long timestamp;
    private long lastShownTime;

    private int displayIndex;//记录item下标

    /**
     * Argument order differs from field order: count comes first and amount near the end, so
     * callers must match positions carefully.
     */
    public GiftItem(int count, String userName, String avatarUrl, int cost, String giftName, String giftImageUrl, int amount, long timestamp) {
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.giftName = giftName;
        this.giftImageUrl = giftImageUrl;
        this.count = count;
        this.cost = cost;
        this.timestamp = timestamp;
        this.amount = amount;
    }

    public String getGiftImageUrl() {
        return giftImageUrl;
    }

    public void setGiftImageUrl(String giftImageUrl) {
        this.giftImageUrl = giftImageUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public void setAmount(int amount) {
        this.amount = amount;
    }

    @Override
    public long getLastShownTime() {
        return lastShownTime;
    }

    @Override
    public void setLastShownTime(long lastShownTime) {
        this.lastShownTime = lastShownTime;
    }

    @Override
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public int getCost() {
        return cost;
    }

    @Override
    public void setCost(int cost) {
        this.cost = cost;
    }

    @Override
    public int getShownAmount() {
        return shownAmount;
    }

    @Override
    public void setShownAmount(int shownAmount) {
        this.shownAmount = shownAmount;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public int getDisplayIndex() {
        return displayIndex;
    }

    @Override
    public void setDisplayIndex(int index) {
        this.displayIndex = index;
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Ordering is ascending, so the item shown longest ago sorts first. Long.compare avoids
     * narrowing a long difference to int, and equal times give 0.
     */
    @Override
    public int compareTo(@NonNull GiftData o) {
        // Compares by lastShownTime.
        return Long.compare(this.getLastShownTime(), o.getLastShownTime());
    }
}
