/*
 * Builds and posts notifications with the support-library builder, and on Android 8.0 and above
 * creates a low-importance channel first. Each instance gets a channel id made of the package name
 * followed by the current millisecond count, so every new instance registers its own channel.
 * Plain notifications build a fresh builder per call. The progress notification keeps its builder
 * in a field, so notifyProgressNotification must run before getBuilder or updateProgress have one
 * to use.
 */
package com.sdk.jf.core.tool;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.sdk.jf.core.R;

public class NotificationUtil {

    /**
     * The empty default is always replaced by both constructors.
     */
    public String CHANNEL_ID = "";
    private String CHANNEL_NAME = " "; //渠道名
    private String CHANNEL_DESCRIPTION = ""; //渠道描述
    /**
     * The three-argument constructor keeps 1000, so its progress notification uses id 1000.
     */
    private int NOTIFY_ID = 1000;
    private NotificationCompat.Builder builder;
    private Context mContext;

    private NotificationManager mManager;

    public NotificationUtil(Context context, String channelName, int notif_id) {
        mContext = context;
        CHANNEL_ID = mContext.getPackageName() + System.currentTimeMillis();
        CHANNEL_NAME = channelName;
        NOTIFY_ID = notif_id;
    }

    public NotificationUtil(Context context, String channel_nma, String channel_desc) {
        mContext = context;
        CHANNEL_ID = mContext.getPackageName() + System.currentTimeMillis();
        CHANNEL_NAME = channel_nma;
        CHANNEL_DESCRIPTION = channel_desc;
    }

    /**
     * 创建一个通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel() {
        // The id, name and importance are fixed when the channel is first created. Calling this
        // again with the same id on the same instance reuses that channel.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        channel.canBypassDnd();                    //可否绕过，请勿打扰模式
        channel.enableLights(true);                //闪光
        channel.setLightColor(Color.RED);          //闪光颜色
        channel.canShowBadge();                    //桌面launcher消息角标
        channel.enableVibration(true);             //振动
        channel.getAudioAttributes();              //获取系统通知响铃声音配置
        channel.getGroup();                        //获取通知渠道组
        channel.setBypassDnd(true);                //设置可绕过，请勿打扰模式
        channel.setVibrationPattern(new long[]{100, 100, 200});  //振动的模式
        channel.shouldShowLights();                //是否会闪光

        getManager().createNotificationChannel(channel);

    }


    /**
     * The manager is looked up lazily and cached for later calls.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * Always posts under id 1, so a second call replaces the first notification.
     */
    public void sendNotification(String title, String content) {
        NotificationCompat.Builder builder = getNotificationBuilder(title, content);
        getManager().notify(1, builder.build());
    }

    public NotificationCompat.Builder getNotificationBuilder(String title, String content) {
        NotificationCompat.Builder builder = null;
        // Channels exist only from API 26, so older versions set a high priority on the builder
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            createNotificationChannel();
        } else {
            builder = new NotificationCompat.Builder(mContext);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.logo_icon);
        builder.setAutoCancel(true);
        return builder;
    }

    public void sendNotification(int id,String title, String content) {
        NotificationCompat.Builder builder = getNotificationBuilder(title, content);
        getManager().notify(id, builder.build());
    }

    /**
     * The builder is created only on the first call. Later calls ignore title, content, progress
     * and pi and repost the cached builder. To change the progress, take getBuilder(), call
     * setProgress on it, then call updateProgress().
     */
    public void notifyProgressNotification(String title, String content, int progress, PendingIntent pi) {
        if (builder == null) {
            builder = getNotificationProgressBuilder(title, content, progress, pi);
        }
        getManager().notify(NOTIFY_ID, builder.build());
    }

    public NotificationCompat.Builder getBuilder(){
        return builder;
    }
    /**
     * Needs a builder that already exists; it reposts that builder's current state under
     * NOTIFY_ID.
     */
    public void updateProgress(){
        getManager().notify(NOTIFY_ID, getBuilder().build());
    }

    /**
     * Cancels only NOTIFY_ID, not the notifications posted by either sendNotification.
     */
    public void cancleNotification() {
        getManager().cancel(NOTIFY_ID);
    }


    /**
     * Also overwrites the builder field, so calling this directly replaces the builder that
     * updateProgress reposts.
     */
    public NotificationCompat.Builder getNotificationProgressBuilder(String title, String content, int progress, PendingIntent pi) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);
            builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.logo_icon));
            createNotificationChannel();
        } else {
            builder = new NotificationCompat.Builder(mContext);
            builder.setPriority(Notification.PRIORITY_HIGH);
        }
        builder.setContentTitle(title);
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.logo_icon);
        // A determinate bar with a maximum of 100, so progress is expected in 0..100.
        builder.setProgress(100, progress, false);
        builder.setWhen(System.currentTimeMillis());
        //设置通知的点击行为
        if (pi != null) {
            builder.setContentIntent(pi);
        }
        return builder;
    }


}
