package com.nb350.nbyb.bean.video;

import com.nb350.nbyb.api.ServerUrls;

/**
 * 专辑信息: a video album and its owner.
 */
public class nmvideo_albumInfo {

    private int id;
    private int uid;// owner (lecturer) id
    private String name;
    private String logo;
    private int authflag;// 1 = certified (加V)
    private String listpstcode;// list code of the album's videos

    public int getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored as received; the full address is built on read.
     */
    public String getLogo() {
        return ServerUrls.resolveResUrl(logo);
    }

    public int getAuthflag() {
        return authflag;
    }

    public String getListpstcode() {
        return listpstcode;
    }
}
