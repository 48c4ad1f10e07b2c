package com.nb350.nbyb.bean.home;

import com.nb350.nbyb.api.ServerUrls;

/**
 * A quick-entry icon of the home page; code says what a tap opens.
 */
public class sys_indexicon {

    public String code;
    /**
     * Full URL; the response holds a relative path.
     */
    private String appicon;

    public String getAppicon() {
        return ServerUrls.resolveResUrl(appicon);
    }
}
