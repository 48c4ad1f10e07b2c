package com.nb350.nbyb.model.live.bean;

import com.nb350.nbyb.api.ApiConfig;

import java.io.Serializable;

/**
 * Serializable, so every field type must stay serializable. A non-serializable field would break
 * serializing the whole bean.
 */
public class RoomInfoBean implements Serializable {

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
    public String openflag;
    public String livePstcode;
    public String goodePstcode;
    public String resume;
    public String placard;
    public String notice;
    public String laststoptime;
    public long fanscount;
    public String nick;
    public String level;
    private String domain;
    private String cover;
    private String avatar;

    /**
     * cover and avatar come back through ApiConfig.getImageUrl, but their setters store the raw
     * value. Copying getter output into a setter converts it twice.
     */
    public String getCover() {
        return ApiConfig.getImageUrl(cover);
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAvatar() {
        return ApiConfig.getImageUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
