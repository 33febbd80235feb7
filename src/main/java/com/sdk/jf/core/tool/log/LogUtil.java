/*
 * Static wrappers over android.util.Log; the one-argument forms use the fixed tag TAG.
 */
package com.sdk.jf.core.tool.log;

import android.util.Log;

/**
 * 日志（标签 "LK"）
 */
public class LogUtil {
    private static final String TAG = "LK";

    public static void d(String msg) {
        // String.valueOf turns a null message into the text "null", because Log rejects a null
        // message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
