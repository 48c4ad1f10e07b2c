package com.nb350.nbyb.common.http;

import android.content.Context;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.network.client.RetrofitClient;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * The app's cookies for the backend (the login session kept by the HTTP client), as name to value,
 * for handing on to a web view or the IM server.
 */
public class CookieParams {

    private CookieParams() {
    }

    public static Map<String, String> create(Context context) {
        Map<String, String> cookies = new LinkedHashMap<>();
        HttpUrl url = HttpUrl.parse(ServerUrls.getBaseUrl());
        if (url == null) {
            return cookies;
        }
        for (Cookie cookie : RetrofitClient.getInstance(context).getOkHttpClient().cookieJar().loadForRequest(url)) {
            cookies.put(cookie.name(), cookie.value());
        }
        return cookies;
    }
}
