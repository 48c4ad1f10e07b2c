/*
 * Holds one recording entry with the padding, selection flag and fallback cover its list cell is
 * drawn with.
 */
package com.nb350.nbyb.v150.live_room.main.recordVideoList;

import android.graphics.Rect;

import com.nb350.imclient.bean.body.RecordListNotifBody;

/**
 * 描述：录像列表的数据项
 *
 */
public class RecordCell {

    public RecordListNotifBody.UrlBean video;

    public Rect padding;

    public boolean selected;

    public String defaultCoverUrl;

}
