/*
 * Gift fields a display layout needs: combo amount, cost, shown amount, timestamps, count and
 * display slot; implementers must also be comparable with one another.
 */
package com.nb350.nbyb.v150.live_room.main.giftLayout;

public interface GiftData extends Comparable<GiftData> {
    int getAmount();

    void setAmount(int amount);

    int getCost();

    int getShownAmount();

    void setShownAmount(int amount);

    void setDisplayIndex(int index);

    long getLastShownTime();

    void setLastShownTime(long time);

    long getTimestamp();

    void setTimestamp(long time);

    int getCount();

    void setCount(int count);

    int getDisplayIndex();

    void setCost(int cost);
}
