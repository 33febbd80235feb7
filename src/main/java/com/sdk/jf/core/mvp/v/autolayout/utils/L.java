/*
 * Writes error-level messages under one fixed tag, but only while the static debug flag is set.
 */
package com.sdk.jf.core.mvp.v.autolayout.utils;

import android.util.Log;

/**
 * 输出日志用
 */
public class L
{
    private static final String TAG = "AUTO_LAYOUT";

    // 是否调试模式
    public static boolean debug = false;

    public static void e(String s)
    {
        if (debug)
            Log.e(TAG, s);
    }
}
