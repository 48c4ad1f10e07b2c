/*
 * A page of videos: paging counters and entries, with pictureurl resolved only when it is read.
 * Neither class implements Serializable, so a page cannot be put into a Bundle or Intent as a
 * Serializable.
 */
package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

public class video_videoList {

    public int totalPage;
    public boolean firstPage;
    public boolean lastPage;
    public int pageNumber;
    public int pageSize;
    public int totalRow;
    public List<ListBean> list;


    public static class ListBean {

        public String descr;
        /**
         * Private, so callers read it through getPictureurl, which expands the relative path with
         * ServerUrls.resolveResUrl.
         */
        private String pictureurl;
        public int favoritecount;
        public String title;
        /**
         * commentcount, praisedcount and rating are strings, while favoritecount and playcount are
         * numbers. Parse the strings before using them in arithmetic.
         */
        public String commentcount;
        public String uptime;
        public long playcount;
        public String typecode;
        public String typecodename;
        public String id;
        public String praisedcount;
        public String rating;


        public String getPictureurl() {
            return ServerUrls.resolveResUrl(pictureurl);
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
