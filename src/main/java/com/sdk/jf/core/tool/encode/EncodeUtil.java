package com.sdk.jf.core.tool.encode;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 编解码工具（UTF-8）
 */
public class EncodeUtil {

    /**
     * URL 解码，失败或为 null 时原样返回
     */
    public static String strToURLDecoded(String str) {
        if (str == null) return null;
        try {
            // A '+' decodes to a space; a broken % sequence throws IllegalArgumentException, which
            // the catch turns back into the original string.
            return URLDecoder.decode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * URL 编码，失败或为 null 时原样返回
     */
    public static String strToURLEncoded(String str) {
        if (str == null) return null;
        try {
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            return str;
        }
    }

    /**
     * "\\u4e2d" 形式的转义还原成字符
     */
    public static String unicodeToString(String str) {
        if (str == null) return null;
        Matcher m = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
