package com.zenrovan.aliyunplayer.util;

import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeFormatter {

    /**
     * Milliseconds as mm:ss, or HH:mm:ss from one hour on; e.g. 65000 gives "01:05". Negative
     * values count as 0.
     */
    public static String formatTime(long ms) {
        long totalSeconds = Math.max(0, ms) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
