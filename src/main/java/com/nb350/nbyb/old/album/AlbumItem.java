package com.nb350.nbyb.old.album;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * One video album of the album row with its margins.
 */
class AlbumItem {

    final pstbiz_pagelist.ListBean bean;
    final Rect rect;

    AlbumItem(pstbiz_pagelist.ListBean bean, Rect rect) {
        this.bean = bean;
        this.rect = rect;
    }
}
