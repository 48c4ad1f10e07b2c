package com.nb350.nbyb.old.todayLive;

import android.graphics.Rect;

import com.nb350.nbyb.bean.live.roomRem_todayList;

/**
 * One room of today's live row with its margins.
 */
public class TodayLiveItem {

    roomRem_todayList.ListBean info;
    Rect margin;
}
