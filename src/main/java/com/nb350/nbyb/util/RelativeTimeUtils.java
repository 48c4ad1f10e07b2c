package com.nb350.nbyb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 相对时间
 */
public class RelativeTimeUtils {

    /*          时间单位   */
    // 毫秒/分钟
    private static final long MILLIS_PER_MINUTE = 60 * 1000L;

    // 毫秒/小时
    private static final long MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;

    // 毫秒/天
    private static final long MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

    // 毫秒/周
    private static final long MILLIS_PER_WEEK = 7 * MILLIS_PER_DAY;

    // 45分钟(当分钟值=45时，返回1小时前)
    private static final long MINUTE_THRESHOLD = 45;

    /**
     * 相对时间的显示格式是数值 + 单位，具体如下：
     > 刚刚（MILLISECOND < 1 MINUTE）
     3分钟前（1 MINUTE <= MILLISECOND < 45 MINUTES）
     2小时前（45 MINUTES <= MILLISECOND < 24 HOUR）
     昨天（24 HOUR <= MILLISECOND < 2 DAY）
     5天前（2 DAY <= MILLISECOND < 30 DAY）
     4月前（30 DAY <= MILLISECOND < 48 WEEK）
     2年前（48 WEEK <= MILLISECOND）

     <h4>
     <b>注意</b>：
     <li>若是毫秒小于1分钟的短期时间，则显示刚刚；</li>
     <li>数值小于1时按1显示；</li>
     <li>计算中，30个DAY为1个MONTH，12个MONTH为1Year。</li>
     </h4>
     * @param time 形如yyyy-MM-dd HH:mm:ss的时间格式String
     * @return 相对时间描述
     */
    public static String formatRelativeTime(String time) {
        // 设置日期输出的格式
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 日期转化为java.util.Date格式
        Date date = null;
        // An unparsable time leaves date null, so the event time becomes 0 and the result reads as
        // many years ago.
        try {
            date = df.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        long updTime = date != null ? date.getTime() : 0;
        // 获取从发生时间到当前的毫秒数
        long period = new Date().getTime() - updTime;
        // A future time gives a negative period, which also lands here.
        if (period < MILLIS_PER_MINUTE) {
            toSeconds(period);
            return "刚刚";
        } else if (period < MINUTE_THRESHOLD * MILLIS_PER_MINUTE) {
            long differMinute = toMinutes(period);
            differMinute = differMinute > 0 ? differMinute : 1;
            return differMinute + "分钟前";
        } else if (period < MILLIS_PER_DAY) {
            long diffHour = toHours(period);
            diffHour = diffHour > 0 ? diffHour : 1;
            return diffHour + "小时前";
        } else if (period < 2 * MILLIS_PER_DAY) {
            return "昨天";
        } else if (period < 30 * MILLIS_PER_DAY) {
            long diffDay = toDays(period);
            diffDay = diffDay > 0 ? diffDay : 1;
            return diffDay + "天前";
        } else if (period < 48 * MILLIS_PER_WEEK) {
            // 按1个月30日期算
            long diffMonth = toMonths(period);
            diffMonth = diffMonth > 0 ? diffMonth : 1;
            return diffMonth + "月前";
        } else {
            // Years are 360 days. From 336 to 359 days the floor is 0 and is raised to 1.
            long diffYear = toYears(period);
            diffYear = diffYear > 0 ? diffYear : 1;
            return diffYear + "年前";
        }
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
     * the date time is for units of month
     */
    private static long toMonths(long millis) {
        // 测算出30个DAY为1个MONTH，其中DAY表述小于30为日，大于30为月份
        return toDays(millis) / 30;
    }

    /**
     * the date time is for units of second
     */
    private static long toSeconds(long millis) {
        return millis / 1000;
    }

    /**
     * the date time is for units of year
     */
    private static long toYears(long millis) {
        // 测算出12个MONTH为1Year，其中MONTH表述小于12为月，大于12为年
        return toMonths(millis) / 12;
    }

    /**
     * the date time is for units of day
     */
    private static long toDays(long millis) {
        // Each unit is an integer division of the one below, so every value is floored: 89 minutes
        // is 1 hour.
        return toHours(millis) / 24;
    }
}
