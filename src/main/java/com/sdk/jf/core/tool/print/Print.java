/*
 * Prints debug text to standard output rather than to logcat.
 */
package com.sdk.jf.core.tool.print;

/**
 * 调试输出到标准输出
 */
public class Print {

    public static void println(String msg) {
        System.out.println(msg);
    }
}
