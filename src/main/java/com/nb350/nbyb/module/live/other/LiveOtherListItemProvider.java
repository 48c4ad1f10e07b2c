/*
 * Renders one room card in the list adapter and opens that room when the card is tapped, handing
 * both jobs to a LiveCellRenderer. Its viewType equals the type each LiveOtherMultiItem is built
 * with, so the adapter sends every item here.
 */
package com.nb350.nbyb.module.live.other;

import android.app.Activity;
import android.graphics.Rect;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.old.live.LiveCellRenderer;

import java.lang.ref.WeakReference;

public class LiveOtherListItemProvider extends BaseItemProvider<LiveOtherMultiItem, BaseViewHolder> {

    private LiveCellRenderer cardRenderer = new LiveCellRenderer();
    private final WeakReference<Activity> activityRef;

    public LiveOtherListItemProvider(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    public void convert(BaseViewHolder helper, LiveOtherMultiItem item, int position) {

        LiveOtherItemData data = item.itemData;

        Rect padding = data.padding;
        // The padding comes from the item and differs per column, so it is applied on every bind,
        // because recycled views may carry the other column's padding.
        helper.itemView.setPadding(padding.left, padding.top, padding.right, padding.bottom);

        cardRenderer.bind(helper, data.bean, data.compact);
    }

    @Override
    public void onClick(final BaseViewHolder helper, final LiveOtherMultiItem item, final int position) {
        // The activity is held weakly; if it has already been collected, the tap is ignored.
        if (activityRef != null && activityRef.get() != null) {
            Activity activity = activityRef.get();
            pstbiz_pagelist.ListBean bean = item.itemData.bean;
            cardRenderer.openRoom(activity, bean);
        }
    }

    @Override
    public int viewType() {
        return LiveOtherMultiItem.TYPE_ITEM;
    }

    @Override
    public int layout() {
        return cardRenderer.getLayoutId();
    }

}
