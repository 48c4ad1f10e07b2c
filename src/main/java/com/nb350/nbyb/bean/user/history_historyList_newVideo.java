/*
 * One page of watched-video history in which the paging counters are strings, and each entry gives
 * out its picture as a full address built from the stored path. Page and entries are Serializable.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;
import java.util.List;

/**
 * 视频历史列表
 */

public class history_historyList_newVideo implements Serializable {
   
    /**
     * Strings, not ints: parse before any paging arithmetic.
     */
    public String totalRow;
    public String pageNumber;
    public String pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public String totalPage;
    public List<ListBean> list;

    /**
     * Kept Serializable so that serializing a non-empty page does not fail on its entries.
     */
    public static class ListBean implements Serializable{
        public String createtime;
        public String id;
        public String mediaid;
        public String name;
        public String playcount;
        public String status;
        public String title;

        /**
         * Exposed only through getPictureurl, which passes it to ServerUrls.resolveResUrl.
         */
        private String pictureurl;

        public String getPictureurl() {
            return ServerUrls.resolveResUrl(pictureurl);
        }

        public void setPictureurl(String pictureurl) {
            this.pictureurl = pictureurl;
        }
    }
}
