/*
 * Multi-type list adapter that turns one page of rooms into LiveOtherMultiItems with per-column
 * padding and routes them to LiveOtherListItemProvider.
 */
package com.nb350.nbyb.module.live.other;

import android.app.Activity;
import android.graphics.Rect;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LiveOtherMultiListAdapter extends MultipleItemRvAdapter<LiveOtherMultiItem, BaseViewHolder> {

    private final WeakReference<Activity> activityRef;

    @Override
    protected int getViewType(LiveOtherMultiItem liveOtherMultiItem) {
        return liveOtherMultiItem.itemType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new LiveOtherListItemProvider(this.activityRef));
    }

    public LiveOtherMultiListAdapter(Activity activity) {
        // activityRef must be set before finishInitialize, which registers the provider that reads
        // it; the list starts with no data.
        super(null);
        this.activityRef = new WeakReference<>(activity);
        finishInitialize();
    }

    /**
     * Builds the items for one page in server order; colored is stored unchanged in each item's
     * data.
     */
    public List<LiveOtherMultiItem> buildItems(pstbiz_pagelist data, boolean colored) {
        List<pstbiz_pagelist.ListBean> beans = data.list;
        List<LiveOtherMultiItem> items = new ArrayList<>();

        for (int i = 0; i < beans.size(); i ++) {
            Rect padding;
            // Even indexes get 14dp on the left and 4dp on the right, odd ones the reverse, so in
            // the two-column grid the outer edges get 14dp and neighbouring cards sit 4+4=8dp
            // apart; the index counts within this page only.
            if (i % 2 == 0) {
                padding = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10),
                        DensityUtils.dp2px(4), DensityUtils.dp2px(10));
            } else {
                padding = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10),
                        DensityUtils.dp2px(14), DensityUtils.dp2px(10));
            }
            items.add(new LiveOtherMultiItem(new LiveOtherItemData(beans.get(i), padding, colored)));
        }
        return items;
    }
}
