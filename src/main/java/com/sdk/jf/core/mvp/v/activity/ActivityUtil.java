/*
 * Static helpers that launch other screens from an Activity with explicit intents, optionally
 * passing a Bundle or a single string extra, and that finish the caller through the AppManager
 * registry. Two queries read the package manager. One scans the installed packages for a fixed
 * package name. The other checks whether a screen class resolves and is the base of a running
 * task.
 */
package com.sdk.jf.core.mvp.v.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sdk.jf.core.R;

import java.util.List;

public class ActivityUtil {
    /**
     * Sets the alpha fade pair for the caller's next transition, so it belongs straight after a
     * startActivity or finish call on that Activity.
     */
    public static void jumpAnimWithAlpha(Activity context) {
        context.overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out);
    }

    public static void goToActivity(Activity context, Class<?> cls) {
        goToActivity(context, cls, null);
    }

    public static void goToAndFinish(Activity context, Class<?> cls) {
        // The target is started first, and only then is the caller finished, through AppManager
        // rather than by calling finish() directly.
        goToActivity(context, cls, null);
        AppManager.getAppManager().finishActivity(context);
    }

    public static void finish(Activity context) {
        // Skips a null caller and one that is already finishing, so a second call does nothing.
        if (context != null && !context.isFinishing()) {
            AppManager.getAppManager().finishActivity(context);
        }
    }

    public static void goToActivity(Activity context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (null != bundle) {//初始化请求数据
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void goToActivityForResult(Activity context, Class<?> cls, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        context.startActivityForResult(intent, requestCode);
    }

    public static void goToActivityForResult(Activity context, Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (null != bundle) {//初始化请求数据
            intent.putExtras(bundle);
        }
        context.startActivityForResult(intent, requestCode);
    }

    public static void goStringToActivity(Activity context, Class<?> cls, String catId) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (null != catId) {//初始化请求数据
            // The value is stored under the key "catId". A null id leaves the extra out, so the
            // target sees it as absent.
            intent.putExtra("catId", catId);
        }
        context.startActivity(intent);
    }

    public static void goToAndFinish(Activity context, Class<?> cls, Bundle bundle) {
        goToActivity(context, cls, bundle);
        AppManager.getAppManager().finishActivity(context);
    }

    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            // Linear scan over every installed package that returns on the first match; a null or
            // empty list gives false.
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void goToSetActivity(Activity context, Class<?> cls, String s) {
        Intent intent = new Intent(context, cls);
        // The string is stored under the key "context" even when it is null.
        intent.putExtra("context", s);
        context.startActivity(intent);
    }

    /**
     * 检测页面是否存在
     */
    public static boolean isExsitActivity(Activity context, Class activity) {
        Intent intent = new Intent(context, activity);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager()); // 解析目标Activity组件
        // Stays false when the intent resolves to no component, in which case the task lookup is
        // skipped.
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10); //最多获取10个正在运行的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                // Only each task's base activity is compared, so a screen sitting higher up in a
                // task does not count.
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;  //跳出循环，优化效率
                }
            }
        }
        return flag;
    }
}
