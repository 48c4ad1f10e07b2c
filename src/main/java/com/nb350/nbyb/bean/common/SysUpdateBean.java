/*
 * Holds an update-check result, with version data both at top level and inside info. Every field
 * is a string, so version codes must be parsed before any numeric comparison.
 */
package com.nb350.nbyb.bean.common;

public class SysUpdateBean {

    public InfoBean info;
    public String versioncode;
    public String resultCode;
    public String url;


    public static class InfoBean {

        public String updatetime;
        public String content;
        public String id;
        public String applicationId;
        public String status;
        public String title;
        public String updateurl;
        public String versioncode;
        public String mode;
        public String createtime;
        public String packetsize;
        public String type;
        public String versionname;

    }

}
