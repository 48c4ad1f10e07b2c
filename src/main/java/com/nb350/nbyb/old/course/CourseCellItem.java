/*
 * Holds the bean, cell margins and showType flag for one course cell. All three are final and set
 * by the package-private constructor.
 */
package com.nb350.nbyb.old.course;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * One course cell of the two-column course grid.
 */
public class CourseCellItem {

    final pstbiz_pagelist.ListBean bean;
    final Rect rect;
    final boolean showType;

    CourseCellItem(pstbiz_pagelist.ListBean bean, Rect rect, boolean showType) {
        this.bean = bean;
        this.rect = rect;
        this.showType = showType;
    }
}
