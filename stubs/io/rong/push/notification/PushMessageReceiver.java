// Stand-in for Rong push's PushMessageReceiver. The app's subclass is registered in the manifest
// for the actions below; a broadcast of one (with the sender in the extra "targetId") reaches the
// matching callback.
package io.rong.push.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushNotificationMessage message = new PushNotificationMessage(intent.getStringExtra("targetId"));
        if (ACTION_ARRIVED.equals(intent.getAction())) onNotificationMessageArrived(context, message);
        else if (ACTION_CLICKED.equals(intent.getAction())) onNotificationMessageClicked(context, message);
    }

    public abstract boolean onNotificationMessageArrived(Context context, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushNotificationMessage message);
}
