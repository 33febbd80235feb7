/*
 * True for null or zero length; a string of only spaces counts as non-empty.
 */
package com.sdk.jf.core.tool.edit;

/**
 * 文本判断
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}
