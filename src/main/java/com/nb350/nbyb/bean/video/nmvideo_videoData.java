/*
 * Read-only counters for one video: three counts kept as long and an average rating kept as
 * double, with getters only and nothing that sets them.
 */
package com.nb350.nbyb.bean.video;

/**
 * Counters of one video.
 */
public class nmvideo_videoData {

    private long playcount;
    private long favoritecount;
    private long praisedcount;
    private double rating;// average score, e.g. 4.5

    public long getPlaycount() {
        return playcount;
    }

    public long getFavoritecount() {
        return favoritecount;
    }

    public long getPraisedcount() {
        return praisedcount;
    }

    public double getRating() {
        return rating;
    }
}
