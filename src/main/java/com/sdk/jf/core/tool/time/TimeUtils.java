/*
 * Formats millisecond timestamps with a new SimpleDateFormat per call, in the default time zone,
 * so threads share no formatter state.
 */
package com.sdk.jf.core.tool.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化（参数为毫秒时间戳）
 */
public class TimeUtils {

    public static String formatTime(long time, String pattern) {
        // Locale.CHINA fixes any locale-dependent output; the patterns used here are all numeric.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getDate() {
        return formatTime(System.currentTimeMillis(), "yyyy-MM-dd");
    }

    public static String getLongToFormatTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm");
    }

    public static String getTodayDateTime(long time) {
        return formatTime(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String getYearDate(long time) {
        return formatTime(time, "yyyy-MM-dd");
    }

    /**
     * daysAgo 天前的日期，MM-dd（定长，按字符串排序即按日期排序）
     */
    public static String getWeekDate(int daysAgo) {
        Calendar c = Calendar.getInstance();
        // Calendar.add rolls across months and years, so 3 days before January 2 gives "12-30". A
        // negative daysAgo moves forward in time.
        c.add(Calendar.DAY_OF_YEAR, -daysAgo);
        return formatTime(c.getTimeInMillis(), "MM-dd");
    }
}
