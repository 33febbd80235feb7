/*
 * Formats and parses date-time strings with SimpleDateFormat in the device's default time zone.
 * Methods here turn millisecond timestamps into text, turn "yyyy-MM-dd-HH-mm-ss" text into a
 * seconds string, and rewrite an ISO-style UTC stamp ending in "Z" as "yyyy-MM-dd HH:mm:ss". The
 * methods share no state, so they can be called in any order. Each one builds its own formatter.
 */
package com.sdk.jf.core.tool.system;

import com.sdk.jf.core.tool.log.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 类用途：将毫秒转时间 <br>
 */
public class DateTimeUtil {

    /**
     * 时间戳转字符串
     *
     * @param tt     时间戳
     * @param format 要转换成的格式
     * @return 字符串
     */
    public static String StringToData(String tt, String format) {
        // A null timestamp returns null. Text that is not a plain long, such as "12.5", makes
        // Long.valueOf throw a NumberFormatException, which reaches the caller.
        if (tt != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String time = sdf.format(new Date(Long.valueOf(tt)));
            return time;
        } else {
            return null;
        }
    }

    /**
     * 按照 yyyy-MM-dd-HH-mm-ss 的格式，日期转毫秒
     *
     * @param data 日期
     * @return String 毫秒数
     */
    public static String dataOne(String data) {
        // The pattern needs dashes between every field, for example "2016-11-06-13-55-26".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String times = null;
        try {
            long l = sdf.parse(data).getTime();
            // Keeps the first ten digits of the millisecond value, which turns milliseconds into
            // seconds: 1478440526000 becomes "1478440526". A value with fewer than ten digits
            // makes substring throw, and the catch below swallows it.
            times = String.valueOf(l).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is null whenever parsing or the substring step fails.
        return times;
    }


    /**
     * This is the output pattern used by getTodayDateTime.
     */
    public static final String COX = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public static String getTodayDateTime(long paramLong) {
        // A new formatter is made on every call, so concurrent callers never share one.
        SimpleDateFormat formatter = new SimpleDateFormat(COX);
        Date curDate = new Date(paramLong);
        String str = formatter.format(curDate);
        return str;
    }

    /**
     * Rewrites the "Z" suffix as " UTC" so the trailing "Z" letter in the pattern can parse it as
     * a zone, then reads the fields back from the formatter's Calendar.
     */
    public static String getZToUTCTime(String timeUTC) {
        //2016-11-06T13:55:26.000Z
        String[] m = {"yyyy-MM-dd'T'HH:mm:ss.SSS Z"};
        String date = "";
        SimpleDateFormat sdf;
        try {
            String str = timeUTC.replace("Z", " UTC");
            sdf = new SimpleDateFormat(m[0]);
            sdf.parse(str);
            sdf.getTimeZone();
            Calendar cl = sdf.getCalendar();
            int year = cl.get(Calendar.YEAR);
            int month = cl.get(Calendar.MONTH) + 1;
            int day = cl.get(Calendar.DAY_OF_MONTH);
            int hour = cl.get(Calendar.HOUR_OF_DAY);
            int minute = cl.get(Calendar.MINUTE);
            int second = cl.get(Calendar.SECOND);
            StringBuffer sb = new StringBuffer();
            // Pads month, day, hour, minute and second to two digits; the year is not padded.
            // Month 11 stays "11" and day 6 becomes "06".
            sb.append(year).append("-").append(month < 10 ? "0" + month : month).append("-").append(day < 10 ? "0" + day : day)
                    .append(" ").append(hour < 10 ? "0" + hour : hour).append(":").append(minute < 10 ? "0" + minute : minute)
                    .append(":").append(second < 10 ? "0" + second : second);
            date = sb.toString();
        } catch (Exception e) {
            LogUtil.e("__________" + e.getMessage());
            e.printStackTrace();
        }
        // Returns an empty string, not null, when the input cannot be parsed.
        return date;
    }
}
