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

    public void setRebatenum(List<RebatenumBean> rebatenum) {
        this.rebatenum = rebatenum;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
