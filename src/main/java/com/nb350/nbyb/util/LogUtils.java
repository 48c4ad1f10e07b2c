/*
 * Sends error logging through android.util.Log with a shared tag prefix, gated by the AppConstants
 * debug flag. In debug builds logErrorOrThrow turns the error into a RuntimeException instead of
 * logging it.
 */
package com.nb350.nbyb.util;

import android.util.Log;

import com.nb350.nbyb.api.AppConstants;

public class LogUtils {
    private static final String TAG_PREFIX = " nbyb - ";

    public static boolean isDebug() {
        return AppConstants.debugEnabled;
    }

    public static void logDebug(String tag, String message) {
        if (isDebug()) {
            TAG_PREFIX.concat(tag);
        }
    }

    public static void logInfo(String tag, String message) {
        if (isDebug()) {
            TAG_PREFIX.concat(tag);
        }
    }

    public static void logError(String tag, String message, Throwable throwable) {
        // Unlike the other methods, this one logs whatever the flag says and uses the tag without
        // the prefix.
        Log.e(tag, message, throwable);
    }

    public static void logErrorMessage(String tag, String message) {
        if (isDebug()) {
            Log.e(TAG_PREFIX + tag, message);
        }
    }

    public static void logErrorOrThrow(String tag, String message, Throwable throwable) {
        if (isDebug()) {
            throw new RuntimeException(TAG_PREFIX + tag + " " + message, throwable);
        } else {
            Log.e(TAG_PREFIX + tag, message, throwable);
        }
    }
}
