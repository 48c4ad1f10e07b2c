/*
 * Holds one search response, split into a page of live results and a page of video results that
 * share the same paging fields. Image and avatar fields in the list items are private. Their
 * getters pass the stored value through ApiConfig.getFullUrl on every read, while the setters
 * store it raw. Counters mix types: playcount and fanscount are long, while the other counts are
 * strings.
 */
package com.nb350.nbyb.model.common.bean;

import com.nb350.nbyb.core.ApiConfig;

import java.util.List;

public class SearchBean {

    public LivesBean lives;
    public VideosBean videos;
    /**
     * Returned as a string; nothing here interprets it.
     */
    public String state;


    /**
     * Its paging fields mirror VideosBean, so both result lists page the same way.
     */
    public static class LivesBean {

        public int totalPage;
        public boolean firstPage;
        public boolean lastPage;
        public int pageNumber;
        public int pageSize;
        public int totalRow;
        public List<LiveListBean> list;

    }


    public static class VideosBean {

        public int totalPage;
        public boolean firstPage;
        public boolean lastPage;
        public int pageNumber;
        public int pageSize;
        public int totalRow;
        public List<VideoListBean> list;

    }


    public static class VideoListBean {

        private String bizImgAlt;
        public String bizTypeCode;
        public String bizTime;
        public String bizTypeName;
        public String commentcount;
        /**
         * Long, unlike the string counts beside it, so large play counts need no parsing.
         */
        public long playcount;
        public String rating;
        public String scorecount;
        public String bizTitle;
        public String praisedcount;
        public String bizInt;
        public String favoritecount;
        private String bizImgSrc;

        public String getBizImgAlt() {
            return ApiConfig.getFullUrl(bizImgAlt);
        }

        public void setBizImgAlt(String bizImgAlt) {
            this.bizImgAlt = bizImgAlt;
        }

        public String getBizImgSrc() {
            return ApiConfig.getFullUrl(bizImgSrc);
        }

        public void setBizImgSrc(String bizImgSrc) {
            this.bizImgSrc = bizImgSrc;
        }

    }


    public static class LiveListBean {

        public String nick;
        public String level;
        public String bizParentCode;
        public String bizTypeCode;
        public String bizRanking;
        public long fanscount;
        public String bizTitle;
        private String bizImgSrc;
        public String bizParentName;
        private String avatar;
        public String bizTime;
        /**
         * An int here, while most neighbouring fields are strings.
         */
        public int openflag;
        public String bizInt;
        public String bizTypeName;
        public String bizStr;

        public String getAvatar() {
            return ApiConfig.getFullUrl(avatar);
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * Resolved on each call; the raw stored path is never replaced.
         */
        public String getBizImgSrc() {
            return ApiConfig.getFullUrl(bizImgSrc);
        }

        public void setBizImgSrc(String bizImgSrc) {
            this.bizImgSrc = bizImgSrc;
        }

    }

}
