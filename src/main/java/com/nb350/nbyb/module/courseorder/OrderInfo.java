package com.nb350.nbyb.module.courseorder;

/**
 * What the order page knows of the order so far. Values stay null until their answer arrived.
 * Prices are in the course's coin unit (牛币 for coin mode 1).
 */
public class OrderInfo {

    private Integer courseId;
    private String courseName;
    private Double price;
    private Integer coinMode;
    private Double balance;
    private Integer couponId;
    private Double discount;
    private String userId;

    public Integer getCourseId() {
        return courseId;
    }

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Integer getCoinMode() {
        return coinMode;
    }

    public void setCoinMode(Integer coinMode) {
        this.coinMode = coinMode;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Integer getCouponId() {
        return couponId;
    }

    public void setCouponId(Integer couponId) {
        this.couponId = couponId;
    }

    public Double getDiscount() {
        return discount;
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * The price less the coupon's discount, never below 0; null while the price is unknown.
     */
    public Double getPayPrice() {
        if (price == null) {
            return null;
        }
        double pay = discount == null ? price : price - discount;
        return Math.max(0, pay);
    }
}
