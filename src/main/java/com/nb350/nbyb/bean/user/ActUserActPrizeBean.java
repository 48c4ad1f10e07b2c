/*
 * Holds one page of the user's prize coupon records: paging counters and a list of entries. Only
 * the prize image is private and goes through the getter; every other entry field is a public
 * String read as stored.
 */
package com.nb350.nbyb.bean.user;

import com.nb350.nbyb.api.ServerUrls;

import java.util.List;

/**
 * 我的奖券
 */

public class ActUserActPrizeBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

        /**
         * Counts and codes such as num, status and type arrive as Strings, so compare or parse
         * them before doing arithmetic.
         */
        public String id;
        public String awardname;
        public String createtime;
        public String name;
        public String num;
        public String prizename;
        public String status;
        public String type;
        /**
         * Private so reads go through getPrizeimg, which passes the stored value to
         * ServerUrls.resolveResUrl.
         */
        private String prizeimg;

        public String getPrizeimg() {
            return ServerUrls.resolveResUrl(prizeimg);
        }

        public void setPrizeimg(String prizeimg) {
            this.prizeimg = prizeimg;
        }
    }
}
