/*
 * Pairs a tag entry with a flag saying whether the tag strip shows it as selected.
 */
package com.nb350.nbyb.v150.video_album;

import com.nb350.nbyb.bean.user.dict_child;

class AlbumTag {

    public boolean selected;
    public dict_child tag;

    AlbumTag(boolean selected, dict_child tag) {
        this.selected = selected;
        this.tag = tag;
    }
}
