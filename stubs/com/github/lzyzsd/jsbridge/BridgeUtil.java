// Replaces JsBridge's BridgeUtil: the yy:// url scheme and the page-side bridge script.
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class BridgeUtil {
    public static final String YY_OVERRIDE_SCHEMA = "yy://";
    public static final String YY_RETURN_DATA = YY_OVERRIDE_SCHEMA + "return/";
    public static final String YY_FETCH_QUEUE = YY_RETURN_DATA + "_fetchQueue/";
    public static final String EMPTY_STR = "";
    public static final String UNDERLINE_STR = "_";
    public static final String SPLIT_MARK = "/";

    public static final String CALLBACK_ID_FORMAT = "JAVA_CB_%s";
    public static final String JS_HANDLE_MESSAGE_FROM_JAVA = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";
    public static final String JS_FETCH_QUEUE_FROM_JAVA = "javascript:WebViewJavascriptBridge._fetchQueue();";
    public static final String JAVASCRIPT_STR = "javascript:";

    /**
     * The page side: queues messages for Java, hands them over through an iframe's yy:// url, and dispatches
     * what Java sends to the registered handlers.
     */
    static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var messagingIframe; var sendMessageQueue = []; var receiveMessageQueue = [];"
            + "var messageHandlers = {}; var responseCallbacks = {}; var uniqueId = 1;"
            + "function _createQueueReadyIframe(doc) { messagingIframe = doc.createElement('iframe');"
            + " messagingIframe.style.display = 'none'; doc.documentElement.appendChild(messagingIframe); }"
            + "function init(messageHandler) {"
            + " if (WebViewJavascriptBridge._messageHandler) { throw new Error('WebViewJavascriptBridge.init called twice'); }"
            + " WebViewJavascriptBridge._messageHandler = messageHandler;"
            + " var received = receiveMessageQueue; receiveMessageQueue = null;"
            + " for (var i = 0; i < received.length; i++) { _dispatchMessageFromNative(received[i]); } }"
            + "function send(data, responseCallback) { _doSend({data: data}, responseCallback); }"
            + "function registerHandler(handlerName, handler) { messageHandlers[handlerName] = handler; }"
            + "function callHandler(handlerName, data, responseCallback) {"
            + " _doSend({handlerName: handlerName, data: data}, responseCallback); }"
            + "function _doSend(message, responseCallback) {"
            + " if (responseCallback) { var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();"
            + "  responseCallbacks[callbackId] = responseCallback; message.callbackId = callbackId; }"
            + " sendMessageQueue.push(message); messagingIframe.src = 'yy://__QUEUE_MESSAGE__/'; }"
            + "function _fetchQueue() { var messageQueueString = JSON.stringify(sendMessageQueue);"
            + " sendMessageQueue = []; messagingIframe.src = 'yy://return/_fetchQueue/' + encodeURIComponent(messageQueueString); }"
            + "function _dispatchMessageFromNative(messageJSON) { setTimeout(function() {"
            + " var message = JSON.parse(messageJSON); var responseCallback;"
            + " if (message.responseId) { responseCallback = responseCallbacks[message.responseId];"
            + "  if (!responseCallback) { return; } responseCallback(message.responseData);"
            + "  delete responseCallbacks[message.responseId];"
            + " } else {"
            + "  if (message.callbackId) { var callbackResponseId = message.callbackId;"
            + "   responseCallback = function(responseData) { _doSend({responseId: callbackResponseId, responseData: responseData}); }; }"
            + "  var handler = WebViewJavascriptBridge._messageHandler;"
            + "  if (message.handlerName) { handler = messageHandlers[message.handlerName]; }"
            + "  try { handler(message.data, responseCallback); } catch (exception) {"
            + "   if (typeof console != 'undefined') { console.log('WebViewJavascriptBridge: WARNING: javascript handler threw.', message, exception); } }"
            + " } }); }"
            + "function _handleMessageFromNative(messageJSON) {"
            + " if (receiveMessageQueue) { receiveMessageQueue.push(messageJSON); } else { _dispatchMessageFromNative(messageJSON); } }"
            + "var WebViewJavascriptBridge = window.WebViewJavascriptBridge = {init: init, send: send,"
            + " registerHandler: registerHandler, callHandler: callHandler, _fetchQueue: _fetchQueue,"
            + " _handleMessageFromNative: _handleMessageFromNative};"
            + "var doc = document; _createQueueReadyIframe(doc);"
            + "var readyEvent = doc.createEvent('Events'); readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge = WebViewJavascriptBridge; doc.dispatchEvent(readyEvent);"
            + "})();";

    public static String parseFunctionName(String jsUrl) {
        return jsUrl.replace("javascript:WebViewJavascriptBridge.", "").replaceAll("\\(.*\\);", "");
    }

    public static String getDataFromReturnUrl(String url) {
        if (url.startsWith(YY_FETCH_QUEUE)) {
            return url.replace(YY_FETCH_QUEUE, EMPTY_STR);
        }
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        int split = temp.indexOf(SPLIT_MARK);
        return split >= 0 ? temp.substring(split + 1) : null;
    }

    public static String getFunctionFromReturnUrl(String url) {
        String temp = url.replace(YY_RETURN_DATA, EMPTY_STR);
        String[] functionAndData = temp.split(SPLIT_MARK);
        return functionAndData.length >= 1 ? functionAndData[0] : null;
    }

    /**
     * Loads a script from the url into the page.
     */
    public static void webViewLoadJs(WebView view, String url) {
        String js = "var newscript = document.createElement(\"script\");";
        js += "newscript.src=\"" + url + "\";";
        js += "document.scripts[0].parentNode.insertBefore(newscript,document.scripts[0]);";
        view.loadUrl(JAVASCRIPT_STR + js);
    }

    /**
     * Runs the asset script at path in the page; without such an asset, the built-in bridge script.
     */
    public static void webViewLoadLocalJs(WebView view, String path) {
        String jsContent = assetFile2Str(view.getContext(), path);
        // The library's class loads the asset text with no fallback, so an unreadable asset gives
        // the url "javascript:null". This stub falls back to the embedded BRIDGE_JS instead.
        view.loadUrl(JAVASCRIPT_STR + (jsContent != null ? jsContent : BRIDGE_JS));
    }

    public static String assetFile2Str(Context c, String urlStr) {
        try (InputStream in = c.getAssets().open(urlStr);
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in))) {
            String line;
            StringBuilder sb = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                if (!line.matches("^\\s*\\/\\/.*")) {
                    sb.append(line);
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
