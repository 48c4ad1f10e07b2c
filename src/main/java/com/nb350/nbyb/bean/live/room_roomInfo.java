package com.nb350.nbyb.bean.live;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;

/**
 * Serializable, so every field type must stay serializable. A non-serializable field would break
 * serializing the whole bean.
 */
public class room_roomInfo implements Serializable {

    public String id;
    public String uid;
    public String roomnum;
    public String roomtitle;
    public int roomstatus;
    public long onlinecount;
    public String liveareacode;
    public String liveareaname;
    public String goodatcode;
    public String goodatname;
    public int openflag;// 1 = live, 2 = not live
    public String livePstcode;
    public String goodePstcode;
    public String resume;
    public String placard;
    public String notice;
    public String laststoptime;
    public long fanscount;
    public String nick;
    public String level;
    public int orglevel;// 2 = certified
    public String intro;
    public String labelnames;// comma-separated labels
    public int joinwhere;// 2 = login needed to watch
    public int onlinechatflag;
    public int recordflag;
    private String domain;
    private String cover;
    private String avatar;

    /**
     * cover and avatar come back through ServerUrls.resolveResUrl, but their setters store the raw
     * value. Copying getter output into a setter converts it twice.
     */
    public String getCover() {
        return ServerUrls.resolveResUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return ServerUrls.resolveResUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
