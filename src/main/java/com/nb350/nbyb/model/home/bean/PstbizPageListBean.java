package com.nb350.nbyb.model.home.bean;

import com.nb350.nbyb.core.ApiConfig;

import java.util.List;

public class PstbizPageListBean {

    public int totalPage;
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    public List<ListBean> list;

    /**
     * Counts are ints and rating is a double here, while SearchBean.VideoListBean keeps the same
     * names as Strings; convert when moving data between them.
     */
    public static class ListBean {

        public int bizRanking;
        private String bizImgSrc;
        public int favoritecount;
        public int bizInt;
        public long playcount;
        public String bizTitle;
        public String bizTypeCode;
        public String nick;
        public String bizStr;
        public int commentcount;
        public String bizTime;
        public String bizParentName;
        public int pstindex;
        public int level;
        public String bizTypeName;
        public int openflag;
        public String bizParentCode;
        public int scorecount;
        public long fanscount;
        public int mediamode;
        private String avatar;
        public double rating;
        public boolean pstflag;

        /**
         * Callers get a full URL while the field keeps the path from the response.
         */
        public String getAvatar() {
            return ApiConfig.getFullUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getBizImgSrc() {
            return ApiConfig.getFullUrl(bizImgSrc);
        }

        public void setBizImgSrc(String bizImgSrc) {
            this.bizImgSrc = bizImgSrc;
        }
    }
}
