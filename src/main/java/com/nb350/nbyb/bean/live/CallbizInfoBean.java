/*
 * Holds one call-biz record, wrapped in an outer object whose only field is info. Almost every
 * field is public and written directly. giftimg alone goes through accessors, and its getter
 * resolves the stored value as a resource URL.
 */
package com.nb350.nbyb.bean.live;

import com.nb350.nbyb.api.ServerUrls;

public class CallbizInfoBean {

    /**
     * Null until filled in, so readers must check it before touching the nested fields.
     */
    public InfoBean info;

    public static class InfoBean {

        public String id;
        public String name;
        public String subtitle;
        public String detail;
        public String type;
        public String uid;
        public String gname;
        public long price;
        public String priceunit;
        public String pricetype;
        public String status;
        public int bizstatus;
        public String bizmode;
        public String buycondition;
        public int buystatus;
        public int userbuystatus;
        public String buycount;
        public String starttime;
        public String endtime;
        public String autoendtime;
        public String recommendpoint;
        public String granarypoint;
        public String targetpoint;
        public int updatecount;
        public String stoppoint;
        public String lastupdate;
        public String createtime;
        public String updatetime;
        public String nowtime;
        public long giftPrice;
        /**
         * Private, so reads go through getGiftimg, which turns the stored value into an image URL
         * via ServerUrls.resolveResUrl.
         */
        private String giftimg;

        public String getGiftimg() {
            return ServerUrls.resolveResUrl(giftimg);
        }

        /**
         * Stores the value raw. A later getGiftimg call returns it resolved, not as it was passed
         * in.
         */
        public void setGiftimg(String giftimg) {
            this.giftimg = giftimg;
        }
    }
}
