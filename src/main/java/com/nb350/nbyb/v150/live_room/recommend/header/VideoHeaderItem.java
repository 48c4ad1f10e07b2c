package com.nb350.nbyb.v150.live_room.recommend.header;

import android.graphics.Rect;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;

/**
 * One cell of the video header row: the list item and the cell's margins.
 */
public class VideoHeaderItem {
    public pstbiz_pagelist.ListBean bean;
    public Rect margin;
}
