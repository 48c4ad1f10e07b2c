/*
 * One page of favourited videos, with int paging counters and entries whose picture path is kept
 * raw and turned into a full address through ServerUrls only when it is read.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 视频收藏列表 bean
 */

public class favorite_favoriteList {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String name;
        public String playcount;
        public String status;
        public String title;
        public String uptime;//发布时间：
        public String videoid;//视频ID

        /**
         * Read through getPictureurl, which passes the stored value to ServerUrls.resolveResUrl.
         */
        private String pictureurl;

        public String getPictureurl() {
            return ServerUrls.resolveResUrl(pictureurl);
        }

        /**
         * Stores the value as given, so getPictureurl resolves it anew on every call.
         */
        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
