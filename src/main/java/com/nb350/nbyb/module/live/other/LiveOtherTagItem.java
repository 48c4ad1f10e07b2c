package com.nb350.nbyb.module.live.other;

import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;

/**
 * One tag of the tag row and whether it is the selected one.
 */
public class LiveOtherTagItem {

    public final mediatype_mediaTypeList.ListBean bean;
    public boolean selected;

    public LiveOtherTagItem(mediatype_mediaTypeList.ListBean bean) {
        this.bean = bean;
    }
}
