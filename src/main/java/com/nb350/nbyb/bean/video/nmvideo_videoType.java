package com.nb350.nbyb.bean.video;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;

/**
 * One video category. Passed to its page in a Bundle, so it stays Serializable.
 */
public class nmvideo_videoType implements Serializable {

    private int id;
    private String code;
    private String name;
    private String pstcode;
    private String descr;
    private String cover;

    public int getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getPstcode() {
        return pstcode;
    }

    public String getDescr() {
        return descr;
    }

    /**
     * Stored as received; the full address is built on read.
     */
    public String getCover() {
        return ServerUrls.resolveResUrl(cover);
    }
}
