package com.nb350.nbyb.model.user.bean;

import com.nb350.nbyb.a.ApiConfig;

import java.util.List;

/**
 * 我的奖券
 */

public class ActUserActPrizeBean {

    /**
     * Paging fields for one page of prize coupons. list holds only this page's entries.
     */
    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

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
         * ApiConfig.getImageUrl.
         */
        private String prizeimg;

        public String getPrizeimg() {
            return ApiConfig.getImageUrl(prizeimg);
        }

        public void setPrizeimg(String prizeimg) {
            this.prizeimg = prizeimg;
        }
    }
}
