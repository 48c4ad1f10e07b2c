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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
