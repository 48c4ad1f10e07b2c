package com.nb350.nbyb.bean.user;

import java.util.List;

/**
 * 优惠券中心：按状态统计的优惠券个数
 */
public class coupon_center {

    private List<RebatenumBean> rebatenum;

    public List<RebatenumBean> getRebatenum() {
        return rebatenum;
    }

    /**
     * One count per coupon status; status 1 is the usable coupons.
     */
    public static class RebatenumBean {
        private int status;
        private int num;

        public int getStatus() {
            return status;
        }

        public int getNum() {
            return num;
        }
    }
}
