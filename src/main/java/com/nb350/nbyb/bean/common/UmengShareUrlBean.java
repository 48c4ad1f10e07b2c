package com.nb350.nbyb.bean.common;

/**
 * What to share, and whether the web page shows the share entrance or the share board.
 */
public class UmengShareUrlBean {

    private String url;
    private String imgUrl;
    private String title;
    private String description;
    /**
     * Null leaves the share button as it is.
     */
    private Boolean showEntrance;
    /**
     * True opens the share board at once.
     */
    private Boolean showBoard;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getShowEntrance() {
        return showEntrance;
    }

    public Boolean getShowBoard() {
        return showBoard;
    }
}
