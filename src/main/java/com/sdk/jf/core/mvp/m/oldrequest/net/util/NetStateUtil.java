/*
 * Reports whether an active network exists and is connected; no connectivity service or no active
 * network both give false.
 */
package com.sdk.jf.core.mvp.m.oldrequest.net.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetStateUtil {

    /** 当前是否有可用网络 */
    public static boolean checkEnable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
