/*
 * Countdown formatting helper. Example: 3,725,000 ms is 3725 s and prints as "01:02:05"; hours
 * above 99 simply widen the first field.
 */
package com.sdk.jf.core.tool;

import java.util.Locale;

/**
 * 通用工具
 */
public class CommonUtil {

    /**
     * 倒计时毫秒数转 "HH:mm:ss"，负数按 0 算
     */
    public static String formatTime(long millis) {
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
