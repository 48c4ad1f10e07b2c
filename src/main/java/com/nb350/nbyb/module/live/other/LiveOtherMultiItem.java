/*
 * Holds one card's data with its view type and grid span; the constructor always sets TYPE_ITEM
 * and a single span, so each item takes half a row.
 */
package com.nb350.nbyb.module.live.other;

public class LiveOtherMultiItem {

    public static final int TYPE_ITEM = 200;

    public static final int SPAN_DOUBLE = 2;
    public static final int SPAN_SINGLE = 1;

    public int itemType;
    public int spanSize;

    public LiveOtherItemData itemData;

    public LiveOtherMultiItem(LiveOtherItemData itemData) {
        this.itemType = TYPE_ITEM;
        this.spanSize = SPAN_SINGLE;
        this.itemData = itemData;
    }

}
