/*
 * Parses and formats dates in the default locale, creating a new SimpleDateFormat on each call. It
 * also computes this week's Monday, this month's first day and an age from a birth timestamp. Most
 * parsers share the yyyy-MM-dd HH:mm:ss pattern. Failures show up differently in each method: a
 * thrown exception, 0, null, or the string error.
 */
package com.nb350.nbyb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类。<br>
 * 格式化被使用后，因为format方法没有线程保护，应该通过ThreadLocal使线程保持独立的SimpleDateFormat，
 * 或者就在方法内部创建一个新的SimpleDateFormat。目前采用的是后一种方法，缺点是比较浪费内存，优点是简单。
 */
public class DateUtils {

  /**
   * 按指定格式将时间串解析成从1970到目标时刻的毫秒数。
   * @param millisStr 待解析的字符串
   * @return 毫秒数
   * @throws ParseException 解析异常时抛出
   */
  public static long parseToMillis(String millisStr, String pattern) throws ParseException {
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    // parse throws ParseException when the start of the text doesn't match the pattern.
    return sdf.parse(millisStr).getTime();
  }

  public static long parseDefaultDateToMillis(String str) {
    long millis;
    try {
      millis = parseToMillis(str, "yyyy-MM-dd HH:mm:ss");
    } catch (Exception e) {
      // Any exception is caught, so callers get 0, the epoch instant, for any bad input.
      millis = 0;
    }

    return millis;
  }

  /**
   * 从1970到目标的毫秒数转成本地时间。
   * @param millis 目标毫秒数
   * @return 按pattern格式化的本地时间，出错时返回null
   */
  public static String formatMillis(long millis, String pattern) {
    String local = null;
    try {
      SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
      // Format.format(Object) accepts the boxed long as milliseconds since the epoch.
      local = sdf.format(millis);
    } catch (Exception ignored) {
    }

    return local;
  }

  /**
   * 获取当前时间。
   * @return 返回按pattern格式化的当前本地时间
   */
  public static String getCurrentTime(String pattern) {
    long millis = System.currentTimeMillis();
    SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
    return sdf.format(millis);
  }

  /**
   * 重新格式化日期，出错时返回"error"。
   * @param value 日期字符串，格式yyyy-MM-dd HH:mm:ss
   */
  public static String reformatDate(String value, String pattern) {
    String reformattedDate = "error";
    try {
      // formatMillis can still return null, e.g. for an invalid pattern, and that null then
      // replaces error.
      reformattedDate = formatMillis(parseToMillis(value, "yyyy-MM-dd HH:mm:ss"), pattern);
    } catch (Exception ignored) {
    }
    return reformattedDate;
  }

  /**
   * 获取本周的星期一（而不管今天是星期几）
   * @return 返回的星期一，已将时分秒置为0
   */
  public static Date getMondayOfWeek() {
    Calendar calendar = Calendar.getInstance(); //得到一个Calendar的实例
    // Resets the time of day to 00:00:00 but keeps the milliseconds, since set(year, month, date,
    // hour, minute, second) leaves MILLISECOND untouched.
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
    // Which Monday this picks depends on the default locale's first day of the week; where weeks
    // start on Sunday, a Sunday resolves to the following day.
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

    return calendar.getTime();
  }

  /**
   * 获取本月初的第一天
   * @return 返回本月初，已将时分秒置为0
   * 示例：
   * 当天日期11-02星期四，那么返回的日期是11月01日
   */
  public static Date getMonthStart() {
    Calendar calendar = Calendar.getInstance(); //得到一个Calendar的实例
    calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE), 0, 0, 0);
    // For the Gregorian calendar the actual minimum of DAY_OF_MONTH is 1, so a date of 11-02
    // becomes 11-01 at 00:00:00.
    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

    return calendar.getTime();
  }

  /**
   * 获取当前本地时间（HH:mm:ss）
   */
  public static String getCurrentClockTime() {
    long millis = System.currentTimeMillis();
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    return sdf.format(millis);
  }

  public static int getAgeFromBirthday(long birthday) {
    Date dateOfBirth = new Date(birthday);
    int age;
    Calendar now = Calendar.getInstance();
    // A birth time later than the current moment throws IllegalArgumentException.
    if (now.getTime().before(dateOfBirth)) {
      throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
    }

    int nowYear = now.get(Calendar.YEAR);
    int nowMonth = now.get(Calendar.MONTH);
    int nowDay = now.get(Calendar.DAY_OF_MONTH);

    // The same Calendar is reused for the birth date, so the current fields have to be read before
    // this call.
    now.setTime(dateOfBirth);
    int birthYear = now.get(Calendar.YEAR);
    int birthMonth = now.get(Calendar.MONTH);
    int birthDay = now.get(Calendar.DAY_OF_MONTH);

    // One is subtracted when this year's birthday hasn't come yet; e.g. born on month 5 day 10 and
    // checked on month 5 day 9 of a year 24 later, this gives 24 - 1 = 23.
    age = nowYear - birthYear;
    if (nowMonth > birthMonth) {
      return age;
    } else if (nowMonth == birthMonth) {
      if (nowDay < birthDay) {
        age--;
        return age;
      } else {
        return age;
      }
    } else {
      age--;
      return age;
    }
  }
}
