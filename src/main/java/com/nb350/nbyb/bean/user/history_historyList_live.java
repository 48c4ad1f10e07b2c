/*
 * One page of live-room history, as received from the server, with every paging counter kept as a
 * string and each room's cover resolved through ServerUrls when read. The page and its entries
 * both implement Serializable.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.io.Serializable;
import java.util.List;

/**
 * 历史直播
 */

public class history_historyList_live implements Serializable{
   
    /**
     * These counters are strings, so parse them before comparing pageNumber with totalPage.
     */
    public String totalRow;
    public String pageNumber;
    public String pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public String totalPage;
    public List<ListBean> list;

    /**
     * Must stay Serializable as well, or serializing a page whose list holds entries throws
     * NotSerializableException.
     */
    public static class ListBean implements Serializable{
        /**
         * Read through getCover, which passes the stored value to ServerUrls.resolveResUrl.
         */
        private String cover;
        public String attenstatus;
        public String createtime;
        public String goodatcode;
        public String goodatname;

        public String liveareacode;
        public String liveareaname;
        public String liveNum;

        public String nick;
        public String openflag;
        public String roomnum;
        public String roomtitle;
        public String status;
        public String tid;

        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
