/*
 * Gives a per-install identifier kept in SharedPreferences, and the name of the current process.
 */
package com.sdk.jf.core.tool.application;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 应用与设备信息
 */
public class ApplicationUtil {

    /** 本机安装的唯一标识：第一次生成后保存在 device_info 中 */
    public static synchronized String getDeviceUuid(Context context) {
        // synchronized makes concurrent first calls share one generated value; commit writes
        // synchronously, so the id is stored before it is returned and later calls read it back.
        SharedPreferences sp = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("device_uuid", uuid).commit();
        }
        return uuid;
    }

    /** 当前进程名；查不到时用包名 */
    public static String getAppProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            // Matches this pid against the running process list; if the service or list is
            // unavailable, or nothing matches, the package name is returned.
            int pid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getPackageName();
    }
}
