package com.nb350.nbyb.module.web;

import java.io.Serializable;

/**
 * What WebViewH5Activity opens. Travels as the Serializable extra "WebViewH5Bean".
 */
public class WebViewH5Bean implements Serializable {

    private String url;

    public WebViewH5Bean(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
