package com.nb350.nbyb.bean.video;

import com.nb350.nbyb.api.ServerUrls;

/**
 * 影片信息 of the new video module: the video and the album (aid) it belongs to.
 */
public class nmvideo_videoInfo {

    private int id;
    private int aid;// album id
    private String title;
    private String cover;
    private String typename;
    private String descr;
    private String uptime;// upload time, shown as yyyy-MM-dd

    public int getId() {
        return id;
    }

    public int getAid() {
        return aid;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Stored as received; the full address is built on read.
     */
    public String getCover() {
        return ServerUrls.resolveResUrl(cover);
    }

    public String getTypename() {
        return typename;
    }

    public String getDescr() {
        return descr;
    }

    public String getUptime() {
        return uptime;
    }
}
