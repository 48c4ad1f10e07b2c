package com.nb350.nbyb.bean.video;

/**
 * Counters of one album, reloaded after a follow or unfollow.
 */
public class nmvideo_albumData {

    private long playcount;
    private int videocount;
    private long fanscount;// followers of the album

    public long getPlaycount() {
        return playcount;
    }

    public int getVideocount() {
        return videocount;
    }

    public long getFanscount() {
        return fanscount;
    }
}
