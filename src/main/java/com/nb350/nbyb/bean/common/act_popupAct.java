package com.nb350.nbyb.bean.common;

import com.nb350.nbyb.api.ServerUrls;

/**
 * Activity popup shown at start.
 */
public class act_popupAct {

    /**
     * Full URL; the response holds a relative path.
     */
    private String popuph5img;
    /**
     * Page opened when the image is tapped.
     */
    private String anurl;

    public String getPopuph5img() {
        return ServerUrls.resolveResUrl(popuph5img);
    }

    public String getAnurl() {
        return anurl;
    }
}
