/*
 * Holds one gift entry from a gift list response, mostly as raw strings. The three media paths are
 * private and stored as received. Their getters pass them through ServerUrls.resolveResUrl on
 * every read, while the setters store raw values, so a getter's output and the stored field can
 * differ.
 */
package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

public class GiftListBean {

    /**
     * groupid : c63813a17ad54399aadcfe53aa77be08
     * paytype : 0
     * giftindex : 1
     * renderflag : 1
     * unitprice : 1000
     * updatetime :
     * rebate : 0.70
     * mediatypecode :
     * devote : 0.00
     * createtime : 2017-10-17 16:56:18
     * name : 玫瑰，bfsfi
     * multrenderparams : {"size":"目前已支持大(color，preview>=M02)，小(color，preview>=M01)","scope":"全球"}
     * giftgif : upload/gift/gif/M01_center_20161124110937_2319.png
     * giftflash : upload/gift/swf/M01_transverse_20161124110931_5326.swf
     * id : 428c62c188ef47e8afd6f6abb016ca4c
     * gifttype : 1
     * renderparams : {"size":"目前已支持大(color，preview>=M02)，小(color，preview>=M01)","scope":"全球"}
     * rate : 0.15
     * teacherexp : 0.00
     * giftimg : upload/gift/img/M01_center_20160329090120_4392.png
     * userexp : 0.00
     * status : 1
     */

    public String groupid;
    public String paytype;
    public String giftindex;
    public String renderflag;
    /**
     * The only numeric field. Rates and experience values such as rebate 0.70 stay strings and
     * need parsing before arithmetic.
     */
    public int unitprice;
    public String updatetime;
    public String rebate;
    public String mediatypecode;
    public String devote;
    public String createtime;
    public String name;
    public String multrenderparams;
    /**
     * Kept private so reads go through the resolving getter instead of the raw relative path.
     */
    private String giftgif;
    private String giftflash;
    public String id;
    public String gifttype;
    public String renderparams;
    public String rate;
    public String teacherexp;
    private String giftimg;
    public String userexp;
    public String status;


    /**
     * For a sample path like upload/gift/swf/..., this returns what resolveResUrl makes of that
     * relative path and leaves the field unchanged.
     */
    public String getGiftflash() {
        return ServerUrls.resolveResUrl(giftflash);
    }

    public void setGiftflash(String giftflash) {
        this.giftflash = giftflash;
    }

    public String getGiftgif() {
        return ServerUrls.resolveResUrl(giftgif);
    }

    public void setGiftgif(String giftgif) {
        this.giftgif = giftgif;
    }

    public String getGiftimg() {
        return ServerUrls.resolveResUrl(giftimg);
    }

    public void setGiftimg(String giftimg) {
        this.giftimg = giftimg;
    }

}
