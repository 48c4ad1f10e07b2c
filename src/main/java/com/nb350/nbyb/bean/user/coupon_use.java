package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 可用于当前订单的优惠券
 */
public class coupon_use {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        /**
         * Value off the order: 元 for a recharge coupon.
         */
        private double amount;
        /**
         * Goods the coupon is for; 0 for any.
         */
        private long gid;
        private String endtime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getAmount() {
            return amount;
        }

        public long getGid() {
            return gid;
        }

        public String getEndtime() {
            return endtime;
        }
    }
}
