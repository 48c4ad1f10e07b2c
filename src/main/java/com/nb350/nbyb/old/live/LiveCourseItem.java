package com.nb350.nbyb.old.live;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * One live cell of the live section grid with its margins.
 */
class LiveCourseItem {

    final pstbiz_pagelist.ListBean bean;
    final Rect margin;
    final boolean showParent;

    LiveCourseItem(pstbiz_pagelist.ListBean bean, Rect margin, boolean showParent) {
        this.bean = bean;
        this.margin = margin;
        this.showParent = showParent;
    }
}
