/*
 * Handles RongCloud push callbacks. Arrival is only logged and left to the library's default
 * handling. A click sets the "openIm" flag in the "rongPush.spf" preferences and then opens
 * MainActivity.
 */
package com.jf.lk.receiver;

import android.content.Context;
import android.content.Intent;

import com.jf.lk.activity.MainActivity;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class RongMessageReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushNotificationMessage pushNotificationMessage) {
        LogUtil.e("MessageArrived", "onNotificationMessageArrived");
        return false;//返回false走默认策略。
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushNotificationMessage pushNotificationMessage) {
        LogUtil.e("nMessageClicked", "onNotificationMessageClicked:____=" + pushNotificationMessage.getTargetId());
        SharedPreferencesUtil rongPushSPF;
        rongPushSPF = new SharedPreferencesUtil(context, "rongPush.spf");
        // The flag is written before MainActivity is started, so it is already in place when that
        // activity starts.
        rongPushSPF.setBoolean("openIm", true);
        rongPushSPF.editorCommit();
        Intent intentss = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required because the context here is not an Activity.
        intentss.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intentss);
        // Returning true marks the click as handled here, the opposite of the false returned for
        // arrival.
        return true;
    }
}
