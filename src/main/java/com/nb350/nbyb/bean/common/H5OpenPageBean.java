package com.nb350.nbyb.bean.common;

/**
 * Plain holder. bizUrl is returned as received, unlike image paths in other beans, which pass
 * through ServerUrls.resolveResUrl.
 */
public class H5OpenPageBean {
    private String mediamode;
    private String bizInt;
    private String bizUrl;
    private String pageCode;
    private int pageIndex;

    public String getMediamode() {
        return mediamode;
    }

    public void setMediamode(String mediamode) {
        this.mediamode = mediamode;
    }

    public String getBizInt() {
        return bizInt;
    }

    public void setBizInt(String bizInt) {
        this.bizInt = bizInt;
    }

    public String getBizUrl() {
        return bizUrl;
    }

    public void setBizUrl(String bizUrl) {
        this.bizUrl = bizUrl;
    }

    public String getPageCode() {
        return pageCode;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
