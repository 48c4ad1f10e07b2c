package com.nb350.nbyb.old.live;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;

/**
 * One tag of the live section tag row.
 */
class LiveTagItem {

    mediatype_mediaTypeList.ListBean tag;
    Rect margin;
    boolean selected;
}
