package com.nb350.nbyb.module.live.other;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * Data of one live cell: the list entry, the padding of its column and whether the cell shows its
 * parent media type.
 */
public class LiveOtherItemData {

    public final pstbiz_pagelist.ListBean bean;
    public final Rect padding;
    public final boolean compact;

    public LiveOtherItemData(pstbiz_pagelist.ListBean bean, Rect padding, boolean compact) {
        this.bean = bean;
        this.padding = padding;
        this.compact = compact;
    }
}
