/*
 * Formats counts and prices for display and pulls digits out of strings.
 */
package com.sdk.jf.core.tool.file;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 次数显示：一万以上写作 "1.2万"
     */
    public static String formatCount(long count) {
        if (count < 10000) return String.valueOf(count);
        // Divides to one decimal, rounding down: 12345 gives 1.2万, and 20000 gives 2.0, stripped
        // to 2万.
        return new BigDecimal(count).divide(new BigDecimal(10000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "万";
    }

    /**
     * 价格去掉多余的 0，如 "19.90" 得 "19.9"，"20.00" 得 "20"；不是数字时原样返回
     */
    public static String formatPrice(String price) {
        if (isEmpty(price)) return price;
        try {
            // Rounds half-up to two places, then drops trailing zeros: "19.995" gives "20";
            // toPlainString keeps "100.00" as "100" rather than 1E+2.
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * 取出字符串中的全部数字字符
     */
    public static String matchingNumber(String str) {
        return str == null ? "" : str.replaceAll("[^0-9]", "");
    }
}
