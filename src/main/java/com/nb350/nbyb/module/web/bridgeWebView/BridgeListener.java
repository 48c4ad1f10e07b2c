package com.nb350.nbyb.module.web.bridgeWebView;

import android.webkit.WebView;

/**
 * What NbBridgeWebView reports to its host while pages load.
 */
public interface BridgeListener {

    /**
     * View.VISIBLE when a page starts loading, View.GONE when it has finished.
     */
    void setProgressVisibility(int visible);

    /**
     * Load progress, 0 to 100.
     */
    void onProgressChanged(int progress);

    void onReceivedTitle(String title);

    /**
     * After each page: visible is true when the page has history to go back to, so a close button
     * can leave the web screen at once.
     */
    void onCloseVisibility(WebView view, String url, boolean visible);

    /**
     * A bridge message from the page, or a plain navigation, as readable text.
     */
    void onJsMessage(WebView webView, String url, String message);
}
