package com.nb350.nbyb.module.web;

import com.nb350.nbyb.module.web.bridgeWebView.NbBridgeWebView;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * Native to H5: messages to the page and calls of the page's registered JS functions.
 */
public class JsCaller {

    /**
     * Sent after a login started from the page has finished.
     */
    private static final String MESSAGE_LOAD_AFTER_LOGIN = "android_onLoadAfterLogin";

    private final WebViewH5Activity activity;
    private final NbBridgeWebView webView;

    public JsCaller(WebViewH5Activity activity, NbBridgeWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Goes to the page's default handler.
     */
    public void sendMessage(String message) {
        activity.appendDebugLog("【发送消息】" + message);
        webView.send(message);
    }

    /**
     * Calls the JS function registered under name; its answer goes to callback, which may be null.
     */
    public void callJsFunction(String name, String data, final CallBackFunction callback) {
        activity.appendDebugLog("【调用JS】" + name + "(" + data + ")");
        webView.callHandler(name, data, result -> {
            activity.appendDebugLog("【JS返回】" + name + ": " + result);
            if (callback != null) {
                callback.onCallBack(result);
            }
        });
    }

    public void onLoadAfterLogin() {
        sendMessage(MESSAGE_LOAD_AFTER_LOGIN);
    }
}
