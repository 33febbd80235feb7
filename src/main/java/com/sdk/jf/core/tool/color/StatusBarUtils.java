/*
 * Passes the color straight to StatusBarUtil.setStatusBarColor, so it likewise does nothing below
 * API 21.
 */
package com.sdk.jf.core.tool.color;

import android.app.Activity;

import com.sdk.jf.core.tool.StatusBarUtil;

/**
 * 状态栏着色
 */
public class StatusBarUtils {

    public static void setColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }
}
