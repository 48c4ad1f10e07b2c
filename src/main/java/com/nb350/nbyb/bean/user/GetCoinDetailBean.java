/*
 * One page of coin detail records: paging counters and a list of entries, each describing a single
 * coin change with its amounts, mode and time stamps.
 */
package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 金币明细列表
 */

public class GetCoinDetailBean {

    public int totalRow;
    public int totalPage;
    public int pageNumber;
    public int pageSize;
    public boolean firstPage;
    public boolean lastPage;
    public List<ListBean> list;

    public static class ListBean {

        public String adddevote;
        public String addexp;
        public String bizid;
        /**
         * cny, coin and freecoin parse as doubles, while num and rebatecoin stay Strings.
         */
        public double cny;
        public double coin;
        public String coinflag;
        public String coinmode;
        public String createtime;
        public double freecoin;
        public String id;
        public String num;
        public String rebatecoin;
        public String remark;
        public String robotpay;
        public String type;
        public String uid;
        public String updatetime;
    }
}
