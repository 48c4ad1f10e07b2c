/*
 * Returns the distribution channel from the manifest meta-data, or "official" when none can be
 * read. The first value read is cached for later calls.
 */
package com.nb350.nbyb.api;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.nb350.nbyb.application.NbybApplication;

/**
 * The distribution channel, read once from the manifest meta-data "UMENG_CHANNEL".
 */
public final class ChannelUtil {

    private static final String META_CHANNEL = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    private static String channel;

    private ChannelUtil() {
    }

    public static String getChannel() {
        // The field stays null until an application context exists. A call made before then
        // returns the default without caching it, so a later call still reads the manifest.
        if (channel == null) {
            Context context = NbybApplication.getAppContext();
            if (context == null) {
                return DEFAULT_CHANNEL;
            }
            channel = readChannel(context);
        }
        return channel;
    }

    private static String readChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object value = info.metaData.get(META_CHANNEL);
                // A missing or empty value, like an unknown package below, yields the default,
                // which getChannel then caches.
                if (value != null && !String.valueOf(value).isEmpty()) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the default
        }
        return DEFAULT_CHANNEL;
    }
}
