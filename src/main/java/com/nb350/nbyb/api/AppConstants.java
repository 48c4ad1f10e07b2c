package com.nb350.nbyb.api;

/**
 * App-wide switches set once at start-up.
 */
public final class AppConstants {

    /**
     * Debug mode: shows the web debug panel and the test payment row. Set by AppInitializer from
     * the run mode.
     */
    public static boolean debugEnabled = false;

    private AppConstants() {
    }
}
