// Stand-in for the WeChat Open SDK's PayReq (com.tencent.mm.opensdk:wechat-sdk-android).
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class PayReq extends BaseReq {

    public static final int TYPE_PAY = 5;

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
    public String extData;

    @Override
    public int getType() {
        return TYPE_PAY;
    }

    /**
     * Every field the WeChat app needs is present.
     */
    @Override
    public boolean checkArgs() {
        return appId != null && partnerId != null && prepayId != null && nonceStr != null
                && timeStamp != null && packageValue != null && sign != null;
    }
}
