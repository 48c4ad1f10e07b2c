// Replaces JsBridge's BridgeHandler: handles a call made by the page's JavaScript and answers through function.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
