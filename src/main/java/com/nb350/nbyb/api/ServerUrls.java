package com.nb350.nbyb.api;

import com.nb350.nbyb.util.SpUtils;

/**
 * Where the backend and the resource (upload) server are. Each address is taken from, in order:
 * the system property ("nbyb.server.url", "nbyb.res.url"), so tests and runs can point the app at
 * 127.0.0.1; the value the app saved with setBaseUrl/setResUrl (for example res_server from the
 * app config call); the host written here. Addresses are kept without a trailing "/".
 */
public final class ServerUrls {

    public static final String PROP_SERVER_URL = "nbyb.server.url";
    public static final String PROP_RES_URL = "nbyb.res.url";

    public static final String DEFAULT_BASE_URL = "https://www.site.example";
    public static final String DEFAULT_RES_URL = "https://upload.site.example";

    private static String savedBaseUrl;
    private static String savedResUrl;

    private ServerUrls() {
    }

    public static String getBaseUrl() {
        String property = trim(System.getProperty(PROP_SERVER_URL));
        if (property != null) {
            return property;
        }
        if (savedBaseUrl == null) {
            savedBaseUrl = readSaved(SpUtils.KEY_BASE_URL);
        }
        return savedBaseUrl != null ? savedBaseUrl : DEFAULT_BASE_URL;
    }

    public static String getResUrl() {
        String property = trim(System.getProperty(PROP_RES_URL));
        if (property != null) {
            return property;
        }
        if (savedResUrl == null) {
            savedResUrl = readSaved(SpUtils.KEY_RES_URL);
        }
        return savedResUrl != null ? savedResUrl : DEFAULT_RES_URL;
    }

    /**
     * Saves the backend address. A system property, when set, still takes precedence.
     */
    public static void setBaseUrl(String url) {
        savedBaseUrl = trim(url);
        save(SpUtils.KEY_BASE_URL, savedBaseUrl);
    }

    /**
     * Saves the resource server address. A system property, when set, still takes precedence.
     */
    public static void setResUrl(String url) {
        savedResUrl = trim(url);
        save(SpUtils.KEY_RES_URL, savedResUrl);
    }

    /**
     * A path on the backend, e.g. "/h5/active/agreement.html", as a full URL. Full URLs are
     * returned unchanged; null becomes "".
     */
    public static String resolveBaseUrl(String path) {
        return resolve(getBaseUrl(), path);
    }

    /**
     * A path on the resource server, e.g. an avatar "upload/a.png", as a full URL. Full URLs are
     * returned unchanged; null becomes "".
     */
    public static String resolveResUrl(String path) {
        return resolve(getResUrl(), path);
    }

    private static String resolve(String host, String path) {
        if (path == null) {
            return "";
        }
        String p = path.trim();
        if (p.isEmpty()) {
            return "";
        }
        if (p.startsWith("http://") || p.startsWith("https://")) {
            return p;
        }
        if (p.startsWith("//")) {
            return (host.startsWith("https:") ? "https:" : "http:") + p;
        }
        return p.startsWith("/") ? host + p : host + "/" + p;
    }

    private static String trim(String url) {
        if (url == null) {
            return null;
        }
        String u = url.trim();
        while (u.endsWith("/")) {
            u = u.substring(0, u.length() - 1);
        }
        return u.isEmpty() ? null : u;
    }

    private static String readSaved(String key) {
        try {
            return trim(SpUtils.getString2(key, null));
        } catch (RuntimeException e) {
            // SpUtils not initialised yet (no Application): nothing saved.
            return null;
        }
    }

    private static void save(String key, String value) {
        try {
            SpUtils.putString(key, value);
        } catch (RuntimeException e) {
            // SpUtils not initialised yet: the value lives in memory only.
        }
    }
}
