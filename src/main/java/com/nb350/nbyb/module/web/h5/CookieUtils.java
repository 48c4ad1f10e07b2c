package com.nb350.nbyb.module.web.h5;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nb350.nbyb.common.http.CookieParams;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * Helpers that load cookies into the shared WebView CookieManager and read them back, all keyed by
 * host.
 */
public class CookieUtils {

    /**
     * 同步Cookie到 WebView 的 CookieManager
     * @param cookies 一个包含 cookie 键值对的 Map
     */
    public static void syncCookies(Context context, BridgeWebView webView, String url, Map<String, String> cookies) {

        String host = extractHost(url);
        if (host == null) {
            return;
        }

        // A null map returns before anything is cleared, so the store is left as it was. An empty
        // map still wipes every cookie.
        if (cookies == null) {
            return;
        }

        // 设置 CookieManager 可以接受第三方 Cookie
        // SDK 21 以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }

        // SDK 21 以下需要先创建 CookieSyncManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }

        // 确保 Cookie 可以被接受
        CookieManager.getInstance().setAcceptCookie(true);

        // 清除所有cookie
        CookieManager.getInstance().removeAllCookie();

        // 清除会话 Cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Together with removeAllCookie above, this clears cookies for every host, not only
            // this one. After the loop, the map is the whole cookie set.
            CookieManager.getInstance().removeSessionCookies(null);
        } else {
            CookieManager.getInstance().removeSessionCookie();
        }

        // 遍历 Map，将每个键值对设置为 Cookie
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            // Name and value are joined without encoding, so they must already be valid cookie
            // text.
            String name = entry.getKey();
            String value = entry.getValue();
            // 设置 Cookie
            CookieManager.getInstance().setCookie(host, name + "=" + value);
        }

        // 同步cookie
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Persists the cookies just set.
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * 获取Cookie
     */
    public static String getCookies(String url) {

        String host = extractHost(url);
        if (host == null) {
            return null;
        }

        // Returns null when no cookie is stored for the host.
        String cookies_ = CookieManager.getInstance().getCookie(host);

        return cookies_;
    }

    /**
     * 提取 host，例如:
     * http://example.com:8080/test/index.html?foo=bar#btn-id
     * 结果是 example.com
     */
    public static String extractHost(String url) {

        String host = null;

        try {
            // A malformed URL leaves host null, and both callers then return before touching
            // CookieManager.
            URL url_ = new URL(url);
            host = url_.getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return host;
    }

    /**
     * The backend's session cookie.
     */
    public static final String SESSION_COOKIE = "nbyb_sid";

    /**
     * The app's backend cookies as one Cookie header value, "a=1; b=2"; "" when there are none.
     */
    public static String getCookies(Context context) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : CookieParams.create(context).entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * The login session id, which the live IM server takes as liveId; null when not logged in.
     */
    public static String getLiveId(Context context) {
        return CookieParams.create(context).get(SESSION_COOKIE);
    }
}
