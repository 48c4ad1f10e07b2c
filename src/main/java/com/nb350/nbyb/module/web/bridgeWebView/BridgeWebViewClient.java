/*
 * Extends the jsbridge WebViewClient to report navigation and page-load state to each
 * BridgeListener, leaving bridge message handling to the superclass. Every URL load is first
 * reported to the listeners. Then tel:, mailto: and sms: links are handed to system apps, and all
 * other URLs go to the base class. Page start and finish toggle the listeners' progress indicator,
 * and finish also reports whether the WebView can go back. Certificate errors stop the load.
 */
package com.nb350.nbyb.module.web.bridgeWebView;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class BridgeWebViewClient extends com.github.lzyzsd.jsbridge.BridgeWebViewClient {

    private final String bridgeScheme = "yy://";
    private final String returnScheme = bridgeScheme + "return/";

    private List<BridgeListener> listeners;

    // ------------------- constructor begin ----------------------

    BridgeWebViewClient(com.github.lzyzsd.jsbridge.BridgeWebView bridge, List<BridgeListener> listeners) {
        super(bridge);
        this.listeners = listeners;
    }

    // ------------------- constructor end ------------------------

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        for (BridgeListener listener : listeners) {


            if (url.startsWith(returnScheme)) {
                String title = "【收到web消息】";
                String messageBody;
                try {
                    messageBody = title + URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    messageBody = "";
                }
                listener.onJsMessage(webView, url, messageBody);
            } else if (!url.startsWith(bridgeScheme)) {
                // 一般url跳转（非bridge）
                listener.onJsMessage(webView, url, "【web跳转】" + url);
            }
        }

        boolean isTelPhoneNumber = url.startsWith("tel:");
        boolean isEmailAddress = url.startsWith("mailto:");
        boolean isSms = url.startsWith("sms:");
        // These schemes always return true, even when the context is not an Activity or no app can
        // handle the Intent, so the WebView never tries to load them itself.
        if (isTelPhoneNumber || isEmailAddress || isSms) {
            try {
                // 交给系统应用处理
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                Context context = webView.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).startActivity(intent);
                }
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }

        return super.shouldOverrideUrlLoading(webView, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, final Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        for (final BridgeListener listener : listeners) {
            listener.setProgressVisibility(ProgressBar.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        for (BridgeListener listener : listeners) {
            listener.setProgressVisibility(ProgressBar.GONE);
        }

        // Runs after the progress bar is hidden and passes canGoBack(), so listeners can set their
        // close control from the back history.
        for (BridgeListener listener : listeners) {
            listener.onCloseVisibility(webView, url, webView.canGoBack());
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时不继续加载
        handler.cancel();
    }

}
