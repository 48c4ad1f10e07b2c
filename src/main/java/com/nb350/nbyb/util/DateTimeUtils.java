/*
 * Turns a yyyy-MM-dd HH:mm:ss string into a Chinese relative label (just now, minutes ago, hours
 * ago), or into a MM-dd HH:mm date once a day has passed. It also turns a millisecond timestamp
 * into a clock time for today, or month-day plus clock time for other days. Elapsed time is cut
 * down to whole units by the chained toSeconds, toMinutes and toHours helpers. Date output is
 * handed to DateUtils.
 */
package com.nb350.nbyb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {
    private static final long MINUTE_MILLIS = 60 * 1000L;

    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;

    /**
     * @return 返回下列时间格式
     * 刚刚（MILLISECOND < 1 MINUTE）
     * 3分钟前（1 MINUTE <= MILLISECOND < 60 MINUTES）
     * 2小时前（60 MINUTES <= MILLISECOND < 24 HOUR）
     * 其余按 MM-dd HH:mm 显示
     */
    public static String formatDisplayTime(String time) {
        // Stays 0 if parsing fails, so an unparseable string falls through to the just-now branch.
        long differMillisecond = 0;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

            Date date = format.parse(time);
            long updTime = date.getTime();
            // 获取从发生时间到当前的毫秒数
            differMillisecond = new Date().getTime() - updTime;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (differMillisecond < MINUTE_MILLIS) {
            return "刚刚";
        } else if (differMillisecond < HOUR_MILLIS) {
            // Truncating division can't give 0 here because this branch needs at least one minute;
            // e.g. 150000 ms gives 150 s, then 2 minutes.
            long differMinute = toMinutes(differMillisecond);
            differMinute = differMinute > 0 ? differMinute : 1;

            return differMinute + "分钟前";
        } else if (differMillisecond < 24 * HOUR_MILLIS) {
            long diffHour = toHours(differMillisecond);
            diffHour = diffHour > 0 ? diffHour : 1;

            return diffHour + "小时前";
        } else {
            // Parses the same string again inside DateUtils. A future time never gets here,
            // because its negative difference takes the first branch.
            return DateUtils.reformatDate(time, "MM-dd HH:mm");
        }
    }

    // 判断是否是同一天
    private static boolean isToday(long time) {
        return isSameFormattedDate(time, "yyyy-MM-dd");
    }

    /**
     * the date time is for units of hour
     */
    private static long toHours(long millis) {
        return toMinutes(millis) / 60;
    }

    /**
     * the date time is for units of minute
     */
    private static long toMinutes(long millis) {
        return toSeconds(millis) / 60;
    }

    /**
     * the date time is for units of second
     */
    private static long toSeconds(long millis) {
        return millis / 1000;
    }

    // 格式化时间
    public static String formatTimestamp(long timestamp) {
        return isToday(timestamp) ? DateUtils.formatMillis(timestamp, "HH:mm:ss") : DateUtils.formatMillis(timestamp, "MM-dd HH:mm:ss");
    }

    /**
     * @param formatStr 格式化字符串
     */
    private static boolean isSameFormattedDate(long millis, String formatStr) {
        // Compares the two dates as formatted strings, so with yyyy-MM-dd, equal strings mean the
        // same calendar day in the default time zone.
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr, Locale.getDefault());
        String target = sdf.format(date);
        String now = sdf.format(new Date());

        return target.equals(now);
    }
}
