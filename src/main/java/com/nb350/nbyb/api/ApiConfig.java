package com.nb350.nbyb.api;

/**
 * Server addresses as the view/** and model/** code asks for them. The addresses live in
 * ServerUrls; this class only forwards.
 */
public final class ApiConfig {

    private ApiConfig() {
    }

    public static String getBaseUrl() {
        return ServerUrls.getBaseUrl();
    }

    public static void setBaseUrl(String url) {
        ServerUrls.setBaseUrl(url);
    }

    public static String getResUrl() {
        return ServerUrls.getResUrl();
    }

    public static void setResUrl(String url) {
        ServerUrls.setResUrl(url);
    }

    /**
     * A resource path (image, file) as a full URL on the resource server.
     */
    public static String getFullUrl(String path) {
        return ServerUrls.resolveResUrl(path);
    }
}
