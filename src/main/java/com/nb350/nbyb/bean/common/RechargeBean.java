/*
 * Holds recharge payment data: a WeChat field set or an alipay string.
 */
package com.nb350.nbyb.bean.common;

import com.google.gson.annotations.SerializedName;

public class RechargeBean {

    public WeChatBean wechat;
    public String alipay;


    public static class WeChatBean {

        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * package is a Java keyword, so the field is renamed and mapped back to the JSON key.
         */
        @SerializedName("package")
        public String _package;
        public String noncestr;
        public String timestamp;
        public String sign;

    }

}
