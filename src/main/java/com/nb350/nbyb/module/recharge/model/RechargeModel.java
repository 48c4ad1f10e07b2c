package com.nb350.nbyb.module.recharge.model;

/**
 * The recharge order being filled in on RechargeActivity: how many coins, how many times, the
 * coupon and the way to pay. 100 牛币 cost 1 元.
 */
public class RechargeModel {

    /**
     * Goods id of a 牛币 recharge.
     */
    private static final long GID_COIN = 1;
    /**
     * Largest coin total of one order: 5000万 牛币.
     */
    private static final long MAX_COIN = 50000000L;
    /**
     * Price type of a coin recharge: priced in 元.
     */
    private static final String PRICE_TYPE_CNY = "1";

    private long coinNum; // 每份牛币数量
    private long count; // 份数
    private long coinTotal; // 牛币总量
    private long amount; // 应付金额(元)
    private String couponId;
    private Double discount; // 优惠金额(元), null 为不使用优惠券
    private PayType payType;

    public long getGid() {
        return GID_COIN;
    }

    public long getMaxCoin() {
        return MAX_COIN;
    }

    public String getPriceType() {
        return PRICE_TYPE_CNY;
    }

    public void setCoinNum(long coinNum) {
        this.coinNum = coinNum;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public long getCoinTotal() {
        return coinTotal;
    }

    public void setCoinTotal(long coinTotal) {
        this.coinTotal = coinTotal;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    /**
     * What is paid: the amount less the coupon discount, never below 0.
     */
    public double getPayAmount() {
        double pay = amount - (discount == null ? 0 : discount);
        return pay < 0 ? 0 : pay;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    /**
     * The server's code of the pay type: "11" Alipay, "22" WeChat; null when none is chosen.
     */
    public String getPayTypeName() {
        if (payType == null) {
            return null;
        }
        switch (payType) {
            case aliPay:
                return "11";
            case weChatPay:
                return "22";
            default:
                return null;
        }
    }
}
