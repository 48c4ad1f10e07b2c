/*
 * One list entry holding counters and display fields. avatar and bizImgSrc are private and are
 * read through ServerUrls.resolveResUrl, while their setters keep the raw value. The class is
 * Serializable, so the entry can be stored in a Bundle or Intent extra.
 */
package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;

public class pstbiz_list implements Serializable {

    /**
     * bizImgAlt is public and is never resolved; only bizImgSrc goes through a resolving getter.
     */
    public String bizImgAlt;
    public String bizStr;
    public int pstindex;
    public String nick;
    public int level;
    public int openflag;
    public int bizInt;
    public long fanscount;
    public String bizParentName;
    private String avatar;
    public int mediamode;
    public String bizTypeName;
    public int bizRanking;
    public String bizParentCode;
    public String bizTypeCode;
    public String bizTitle;
    public String bizUrl;
    public String bizTime;
    private String bizImgSrc;
    public long playcount;
    public int favoritecount;
    public double rating;


    public String getAvatar() {
        return ServerUrls.resolveResUrl(avatar);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBizImgSrc() {
        return ServerUrls.resolveResUrl(bizImgSrc);
    }

    public void setBizImgSrc(String bizImgSrc) {
        this.bizImgSrc = bizImgSrc;
    }

}
