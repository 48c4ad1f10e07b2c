/*
 * The first getInstance builds one OkHttpClient with timeouts and a persistent cookie jar.
 * retrofit(baseUrl) then hands out one cached Retrofit per base URL, and every one of them uses
 * that client, so every service shares one cookie store. SavedCookieJar loads a host's cookies
 * from preferences the first time that host is used. After that it keeps them in memory and writes
 * the host's whole set back whenever cookies are saved or expired ones are dropped.
 */
package com.nb350.nbyb.network.client;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.nb350.nbyb.api.ServerUrls;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one HTTP stack of the app: an OkHttp client that keeps the server's cookies (the login
 * session) across runs, and a Retrofit per base URL with the Gson converter and the RxJava 1
 * call adapter, so services such as NbybApiService return rx.Observable.
 * Use: {@code RetrofitClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
 * .create(NbybApiService.class)}, or {@code create(NbybApiService.class)} for the current base URL.
 */
public class RetrofitClient {

    /**
     * Connections may take 15 seconds; each read or write may take 30 seconds.
     */
    private static final long CONNECT_TIMEOUT_SECONDS = 15;
    private static final long IO_TIMEOUT_SECONDS = 30;

    private static volatile RetrofitClient instance;

    private final OkHttpClient okHttpClient;
    private final Gson gson = new Gson();
    private final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();

    private RetrofitClient(Context appContext) {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(IO_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .cookieJar(new SavedCookieJar(appContext))
                .build();
    }

    public static RetrofitClient getInstance(Context context) {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    // The application context is preferred so the singleton holds no activity. If
                    // context is null, the jar gets no preferences and cookies live only in
                    // memory.
                    Context appContext = context == null ? null : context.getApplicationContext();
                    instance = new RetrofitClient(appContext != null ? appContext : context);
                }
            }
        }
        return instance;
    }

    public Builder builder() {
        return new Builder(this);
    }

    /**
     * A service against the current backend address (ServerUrls.getBaseUrl()).
     */
    public <T> T create(Class<T> service) {
        return retrofit(ServerUrls.getBaseUrl()).create(service);
    }

    public Retrofit retrofit(String baseUrl) {
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * Picks the server a service is created for.
     */
    public static final class Builder {
        private final RetrofitClient client;

        private Builder(RetrofitClient client) {
            this.client = client;
        }

        public Retrofit baseUrl(String baseUrl) {
            // Same as calling retrofit(baseUrl) directly.
            return client.retrofit(baseUrl);
        }
    }

    /**
     * Cookies by host, kept in memory and in the "nbyb_cookies" preferences (session cookies
     * too), so a login survives a restart. Expired cookies are dropped when read.
     */
    private static final class SavedCookieJar implements CookieJar {
        private static final String PREFS_NAME = "nbyb_cookies";

        private final SharedPreferences prefs;
        /**
         * Maps each host to its cookies keyed by name. A new cookie with the same name replaces
         * the old one, whatever its path.
         */
        private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();

        SavedCookieJar(Context context) {
            prefs = context == null ? null : context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        @Override
        public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
            // Loads first so the new cookies merge with the stored ones instead of replacing them.
            Map<String, Cookie> hostCookies = load(url);
            for (Cookie cookie : list) {
                hostCookies.put(cookie.name(), cookie);
            }
            // Rewrites the host's full cookie set on every response that carries cookies.
            store(url.host(), hostCookies);
        }

        @Override
        public synchronized List<Cookie> loadForRequest(HttpUrl url) {
            Map<String, Cookie> hostCookies = load(url);
            List<Cookie> result = new ArrayList<>();
            boolean expired = false;
            long now = System.currentTimeMillis();
            // Iterates a snapshot because expired entries are removed from the map during the
            // loop.
            for (Cookie cookie : new ArrayList<>(hostCookies.values())) {
                // OkHttp gives a cookie without an expiry a far-future expiresAt, so session
                // cookies stay until they are overwritten.
                if (cookie.expiresAt() < now) {
                    hostCookies.remove(cookie.name());
                    expired = true;
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
            // Preferences are rewritten only when an expired cookie was removed.
            if (expired) {
                store(url.host(), hostCookies);
            }
            return result;
        }

        private Map<String, Cookie> load(HttpUrl url) {
            Map<String, Cookie> hostCookies = cookies.get(url.host());
            if (hostCookies == null) {
                hostCookies = new ConcurrentHashMap<>();
                if (prefs != null) {
                    // Stored as one Cookie.toString per line under the host name. A host with
                    // nothing stored yields a single empty line, which is skipped.
                    for (String line : prefs.getString(url.host(), "").split("\n")) {
                        // Cookie.parse returns null for a line it cannot read, and that line is
                        // dropped. A session cookie's toString has no expires part, so it parses
                        // back as a session cookie.
                        Cookie cookie = line.isEmpty() ? null : Cookie.parse(url, line);
                        if (cookie != null) {
                            hostCookies.put(cookie.name(), cookie);
                        }
                    }
                }
                // Caching the map means preferences are read at most once per host per process.
                cookies.put(url.host(), hostCookies);
            }
            return hostCookies;
        }

        private void store(String host, Map<String, Cookie> hostCookies) {
            if (prefs == null) {
                return;
            }
            StringBuilder sb = new StringBuilder();
            for (Cookie cookie : hostCookies.values()) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(cookie.toString());
            }
            // apply writes to disk in the background and does not block the network thread.
            prefs.edit().putString(host, sb.toString()).apply();
        }
    }
}
