/*
 * Mutable handshake request holding a token, a sign, a one-byte device type and a nested
 * MobileInfo of seven device strings, each set and read through its own accessor pair. Every field
 * starts null or zero until its setter runs.
 */
package com.nb350.imclient.bean.body;

public class HandshakeReqBody {

    private String token;
    private String sign;
    /**
     * A byte holds -128 to 127, so a larger type code must be cast and wraps, e.g. (byte) 200
     * stores -56.
     */
    private byte devicetype;
    private MobileInfo mobileInfo;

    public byte getDeviceType() {
        return devicetype;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSign() {
        return sign;
    }

    public String getToken() {
        return token;
    }

    /**
     * Token and sign appear in full; mobileInfo is appended through its own toString, or as null
     * when unset.
     */
    @Override
    public String toString() {
        return "HandshakeReq{" +
                "token='" + token + '\'' +
                ", sign='" + sign + '\'' +
                ", devicetype=" + devicetype +
                ", mobileInfo=" + mobileInfo +
                '}';
    }

    /**
     * The accessor name DeviceType differs in case from the field name devicetype.
     */
    public void setDeviceType(byte devicetype) {
        this.devicetype = devicetype;
    }

    public MobileInfo getMobileInfo() {
        return mobileInfo;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Stores the reference, so later changes made through the MobileInfo setters show in this
     * request.
     */
    public void setMobileInfo(MobileInfo mobileInfo) {
        this.mobileInfo = mobileInfo;
    }

    /**
     * Static nested class, so it can be built without a HandshakeReqBody and then attached with
     * setMobileInfo.
     */
    public static class MobileInfo {

        private String appversion;
        private String imei;
        private String deviceinfo;
        private String cid;
        private String resolution;
        private String size;
        private String operator;

        public String getAppversion() {
            return appversion;
        }

        public String getCid() {
            return cid;
        }

        public String getDeviceinfo() {
            return deviceinfo;
        }

        public String getImei() {
            return imei;
        }

        public String getOperator() {
            return operator;
        }

        public String getResolution() {
            return resolution;
        }

        public String getSize() {
            return size;
        }

        /**
         * Every value is quoted, so a null field prints as 'null', the same as the text "null".
         */
        @Override
        public String toString() {
            return "MobileInfo{" +
                    "appversion='" + appversion + '\'' +
                    ", imei='" + imei + '\'' +
                    ", deviceinfo='" + deviceinfo + '\'' +
                    ", cid='" + cid + '\'' +
                    ", resolution='" + resolution + '\'' +
                    ", size='" + size + '\'' +
                    ", operator='" + operator + '\'' +
                    '}';
        }

        public void setAppversion(String appversion) {
            this.appversion = appversion;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public void setDeviceinfo(String deviceinfo) {
            this.deviceinfo = deviceinfo;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public void setSize(String size) {
            this.size = size;
        }
    }
}
