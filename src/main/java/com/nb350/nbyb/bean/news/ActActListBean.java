/*
 * Holds one page of activity records as parsed from a server reply: paging counters plus a list of
 * ListBean entries. Each entry keeps its cover path private, so every read goes through the
 * getter, while the other fields are public and read exactly as stored.
 */
package com.nb350.nbyb.bean.news;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

public class ActActListBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    /**
     * Stays null unless the parser sets it, so check it before iterating over the page's entries.
     */
    public List<ListBean> list;

    public static class ListBean {
        public String acturl;
        public String anurl;
        /**
         * Kept private so reads go through getCover, which passes the stored value to
         * ServerUrls.resolveResUrl. setCover stores the value exactly as given.
         */
        private String cover;
        public String createtime;
        public String endtime;
        public int id;
        public String initparam;
        public String iosurl;
        public int loopflag;
        public int mode;
        public String name;
        public String remark;
        public String ruledesc;
        public String starttime;
        public int status;
        public int type;
        public String updatetime;
        public String triggerimpl;
        public String actimpl;
        public String receiveimpl;
        public String actwhere;
        public String period;
        public int term;
        public String prizedesc;

        /**
         * Resolves on each call and caches nothing, so a later setCover shows up on the next read.
         */
        public String getCover() {
            return ServerUrls.resolveResUrl(cover);
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
