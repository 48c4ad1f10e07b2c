/*
 * Plain record of public fields, except avatar and bizImgSrc, which are private and reached
 * through getter and setter pairs. Each getter resolves the stored value through
 * ServerUrls.resolveResUrl.
 */
package com.nb350.nbyb.bean.live;

import com.nb350.nbyb.api.ServerUrls;

public class PstbizListBean_old {

    public String nick;
    private String avatar;
    public int level;
    public int mediamode;
    public int openflag;
    public long fanscount;
    public String bizTypeName;
    public String bizTypeCode;
    public String bizStr;
    public String bizTitle;
    /**
     * Like avatar, this is read only through its getter, which applies ServerUrls.resolveResUrl. The
     * setter stores the raw value unchanged.
     */
    private String bizImgSrc;
    public String bizParentCode;
    public String bizParentName;
    public String bizTime;
    public int bizInt;
    public long bizRanking;

    public String getAvatar() {
        return ServerUrls.resolveResUrl(avatar);
    }

    /**
     * Copying avatar between beans with getAvatar and then setAvatar stores the resolved form,
     * which the next read resolves again.
     */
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
