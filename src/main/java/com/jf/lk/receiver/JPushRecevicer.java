/*
 * Turns JPush broadcasts into screens the user lands on. On API 26 and above, each "received"
 * broadcast is posted as this app's own notification, whose tap target comes from getMyIntent;
 * below 26, getMyIntent's intent is started directly when a notification is opened. On both paths
 * a non-empty registration id is saved through UserUtil. getMyIntent sends logged-out users to
 * login and otherwise routes by the "type" and "content" in the JSON extra, building intents
 * through openActivity or gotoActivity. The type field is shared state: getMyIntent writes it and
 * openActivity reads it, so it must be set before openActivity runs.
 */
package com.jf.lk.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.jf.lk.R;
import com.jf.lk.activity.DetailsPageActivity;
import com.jf.lk.activity.FreeBillDetailActivity;
import com.jf.lk.activity.GoodsListActivity;
import com.jf.lk.activity.LiveActivity;
import com.jf.lk.activity.LoginActivity;
import com.jf.lk.activity.LoginActivity2;
import com.jf.lk.activity.MainActivity;
import com.jf.lk.activity.NewsUserMsgActivity;
import com.jf.lk.activity.NotificationMessageActivity;
import com.jf.lk.activity.TaobaoForecastActivity;
import com.jf.lk.activity.TeamActivity;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.bean.SerializableMap;
import com.sdk.jf.core.modular.activity.webview.WebViewFromIDActivity;
import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.sdk.jf.core.tool.log.LogUtil;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc :极光推送广播接收器
 */

public class JPushRecevicer extends BroadcastReceiver {
    /**
     * 消息类型
     */
    private final int TYPE_NOTIFY = 0;
    private final int TYPE_NOTIFY_REWARD = 1;

    /**
     * 商品详情页
     */
    private final int TYPE_GOODSDETAIL = 2;
    /**
     * 主播页
     */
    private final int TYPE_LIVE = 3;

    /**
     * 导航页标题常量
     */
    /**
     * 美食汇
     */
    private final String NAV_CATE_TITLE = "美食汇";
    /**
     * 短视频
     */
    private final String NAV_SHORVIDEO_TITLE = "短视频";
    /**
     * 品牌团
     */
    private final String NAV_BRAND_TITLE = "品牌团";
    /**
     * 聚划算
     */
    private final String NAV_JUHUASUAN_TITLE = "聚划算";
    /**
     * 极有家
     */
    private final String NAV_JIYOUJIA_TITLE = "极有家";

    /**
     * 官方推荐
     */
    private final String NAV_GUANFAN_TITLE = "官方推荐";

    /**
     * 限时抢购
     */
    private final String NAV_XIANSHI_TITLE = "限时抢购";

    /**
     * type
     */
    private String type = "";

    /**
     * 本地存储管理类
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Later code calls intent.getAction().equals and bundle.getString without further checks,
        // so an intent with no extras or an empty action is dropped here.
        if (intent == null || intent.getExtras() == null || StringUtil.isEmpty(intent.getAction())) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // printBundle only builds a string for the log; routing does not depend on it.
        LogUtil.e("JPUSH_RECIEVER第一层" + " :" + intent.getAction() + ", extras: " + printBundle(bundle));

        // From API 26 on, the "received" broadcast is handled, and this receiver posts its
        // own notification on its own channel. Registration ids are saved; opened broadcasts are
        // ignored on this branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!intent.getAction().equals(JPushInterface.ACTION_NOTIFICATION_RECEIVED)) {
                if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                    String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                    // An empty id is not saved, so a previously saved id stays in place.
                    if (!StringUtil.isEmpty(id)) {
                        new UserUtil(context).saveJPushNumer(id);
                    }
                }
                return;
            }
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Bundle.getInt returns 0 when the key is absent, so messages without a JPush
            // notification id all use id 0 and replace each other in the shade.
            int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            // The channel id is the package name and the channel is re-created on every message;
            // creating a channel whose id already exists does not reset settings the user has
            // changed.
            String channelId = context.getPackageName();
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "消息通知", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            //是否在桌面icon右上角展示小圆点
            notificationChannel.setShowBadge(true);
            // Android reads the pattern as alternating off/on durations in milliseconds, so it
            // waits 100 ms, vibrates 200 ms, pauses 300 ms, and so on.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(notificationChannel);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
            Intent i = new Intent(context, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            PendingIntent targetPendingIntent;
            String message = bundle.getString(JPushInterface.EXTRA_ALERT);
            String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);

            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            // getMyIntent returns null for types 4, 6, 8 and unlisted types; in that case the tap
            // falls back to a plain MainActivity intent.
            Intent myIntent = getMyIntent(context, bundle);
            if (null == myIntent) {
                // The request code is the current time truncated to int, so notifications posted
                // at different milliseconds get separate PendingIntents instead of
                // FLAG_UPDATE_CURRENT overwriting one shared intent's extras.
                targetPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                targetPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        myIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // Title and text come straight from the JPush extras and may be null when the push
            // carries none.
            builder.setContentTitle(title)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.logo_icon)
                    .setChannelId(channelId)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setAutoCancel(true)
                    .setContentIntent(targetPendingIntent);
            Notification notification = builder.build();
            // 设置为默认的声音
            notification.defaults = Notification.DEFAULT_SOUND;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            if (notificationManager != null) {

                notificationManager.notify(notificationId, notification);
            }
        } else {
            LogUtil.e("action:   " + intent.getAction());
            // Below API 26, only the opened and registration-id actions do anything; other actions
            // are only logged.
            if (null != bundle && JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Intent myIntent = getMyIntent(context, bundle);
                if (null != myIntent) {
                    // Starting an activity from a receiver context needs FLAG_ACTIVITY_NEW_TASK,
                    // and each intent getMyIntent can return adds it.
                    context.startActivity(myIntent);
                }
                LogUtil.e("JPUSH_RECIEVER第2层" + ":" + JPushInterface.ACTION_NOTIFICATION_OPENED);
            } else if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String id = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                if (!StringUtil.isEmpty(id)) {
                    new UserUtil(context).saveJPushNumer(id);
                }
            }
        }
    }

    /**
     * 获取自定义的Intent
     *
     * @param context
     * @param bundle
     * @return
     */
    public Intent getMyIntent(Context context, Bundle bundle) {
        // isLocked is fixed at 0, so a logged-out user always gets LoginActivity; the
        // LoginActivity2 case is reached only if this value becomes 1.
        int isLocked = 0;
        LoginBean loginBean = new UserUtil(context).getMember();
        // A missing stored member, or a member without a user, counts as logged out, and no push
        // data is read in that case.
        if (null == loginBean || loginBean.getUser() == null) {
            switch (isLocked) {

                case 0:
                    Intent intent0 = new Intent(context, LoginActivity.class);
                    intent0.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent0;
                case 1:
                    Intent intent0_2 = new Intent(context, LoginActivity2.class);
                    intent0_2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent0_2;
            }
        } else {
            String extra = "";
            String message = "";
            // With an empty or missing extra, the branch at the end runs with message still "",
            // giving MainActivity an empty "url".
            if (!StringUtil.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                try {
                    JSONObject jo = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // org.json's getString throws when a key is absent, so a missing "type" also
                    // skips reading "content". The type field then keeps whatever value it held
                    // before this call.
                    type = jo.getString("type");
                    // A missing "content" leaves extra as "", while the type read just before is
                    // kept.
                    if (!StringUtil.isEmpty(jo.getString("content"))) {
                        extra = jo.getString("content");
                    }
                } catch (JSONException e) {
                    LogUtil.e("Get message extra JSON error!");
                }
                if (!StringUtil.isEmpty(type)) {
                    // When MainActivity.isStart is 0, the type switch below is skipped for every
                    // type. The same three values, including the fixed marker "pushData", go both
                    // into the "config" preferences and into the intent extras.
                    if (MainActivity.isStart == 0) {
                        // app 未启动时，将跳转数据存入本地并交由 MainActivity 处理
                        sharedPreferencesUtil = new SharedPreferencesUtil(context, "config");
                        sharedPreferencesUtil.saveString(context, "push_data", "pushData");
                        sharedPreferencesUtil.saveString(context, "content", extra);
                        sharedPreferencesUtil.saveString(context, "type", type);
                        Intent intent = new Intent(context, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundles = new Bundle();
                        bundles.putString("push_data", "pushData");
                        bundles.putString("content", extra);
                        bundles.putString("type", type);
                        intent.putExtras(bundles);
                        return intent;
                    }
//                  1-应用内单品(type,url) 类型:官方推荐、限时抢购(q.us、z.j、h5文章、分类类名，聚划算类名、品牌团)
//                  2-消息首页
//                  3-含主播推播信息【type, goodsId】
//                  4-订单信息已添加
//                  5-单品详情页【type, goodeId】
//                  6-会员礼包代金券领取成功
//                  7-限时抢购
//                  8-主播选品日历【type,日期】
//                  9-美食汇
//                  10-直播间推播信息【type, goodsId】
//                  11-约单后入通知【type, 显示文字】
//                  12-短视频
//                  13-品牌团
//                  14-聚划算
//                  15-极有家
//                  16-官方推荐
                    switch (type) {
                        // Each case returns an intent; a type that matches no case leaves the
                        // switch and reaches the null return at the end.
                        case "1":
                            // Types 1 and 2 pass content as "url", and types 3 and 5 pass content
                            // as "goodsId".
                            return openActivity(context, extra, WebViewFromIDActivity.class, TYPE_NOTIFY);
                        case "2":
                            return openActivity(context, extra, NotificationMessageActivity.class, TYPE_NOTIFY);
                        case "3":
                            return openActivity(context, extra, LiveActivity.class, TYPE_LIVE);
                        // Types 4, 6 and 8 return null: the notification path then opens
                        // MainActivity, and the pre-26 path starts nothing.
                        case "4":
                            return null;
                        case "5":
                            return openActivity(context, extra, DetailsPageActivity.class, TYPE_GOODSDETAIL);
                        case "6":
                            return null;
                        case "7":
                            // For example, type "7" opens GoodsListActivity titled 限时抢购 with url
                            // "goods/list4.api", listType "2" and params {ifSeckill=1}.
                            Map<String, String> timeMap = new HashMap<>();
                            timeMap.put("ifSeckill", "1");
                            SerializableMap sttTimeMap = new SerializableMap();
                            sttTimeMap.setMap(timeMap);
                            return gotoActivity(context, NAV_XIANSHI_TITLE, "goods/list4.api", "2", sttTimeMap);
                        case "8":
                            return null;
                        case "9":
                            Map<String, String> cateMap = new HashMap<>();
                            cateMap.put("catId", "6");
                            SerializableMap serializabkleFoodMap = new SerializableMap();
                            serializabkleFoodMap.setMap(cateMap);
                            return gotoActivity(context, NAV_CATE_TITLE, "goods/list2.api", null, serializabkleFoodMap);
                        // Types 10 and 11 pass TYPE_GOODSDETAIL, so openActivity stores content
                        // under "goodsId" even for the live and message screens.
                        case "10":
                            return openActivity(context, extra, LiveActivity.class, TYPE_GOODSDETAIL);
                        case "11":
                            return openActivity(context, extra, NewsUserMsgActivity.class, TYPE_GOODSDETAIL);
                        case "12":
                            Map<String, String> shotVideoMap = new HashMap<>();
                            shotVideoMap.put("ifVideo", "1");
                            SerializableMap serializabkleShotVideoMap = new SerializableMap();
                            serializabkleShotVideoMap.setMap(shotVideoMap);
                            return gotoActivity(context, NAV_SHORVIDEO_TITLE, "goods/list2.api", "4", serializabkleShotVideoMap);
                        case "13":
                            Map<String, String> brandMap = new HashMap<>();
                            brandMap.put("ifBrand", "1");
                            SerializableMap serializabkleBrandMap = new SerializableMap();
                            serializabkleBrandMap.setMap(brandMap);
                            return gotoActivity(context, NAV_BRAND_TITLE, "goods/list2.api", null, serializabkleBrandMap);
                        case "14":
                            Map<String, String> jhsMap = new HashMap<>();
                            jhsMap.put("activateType", "1");
                            SerializableMap serializabkleJhsMap = new SerializableMap();
                            serializabkleJhsMap.setMap(jhsMap);
                            return gotoActivity(context, NAV_JUHUASUAN_TITLE, "goods/list2.api", null, serializabkleJhsMap);
                        case "15":
                            // Passing a null map and a null listType means gotoActivity puts only
                            // "title" and "url" into the extras.
                            return gotoActivity(context, NAV_JIYOUJIA_TITLE, "goods/jiyouojia.api", null, null);
                        case "16":
                            Map<String, String> recommendMap = new HashMap<>();
                            recommendMap.put("ifRecomn", "1");
                            SerializableMap serializabkleMap = new SerializableMap();
                            serializabkleMap.setMap(recommendMap);
                            return gotoActivity(context, NAV_GUANFAN_TITLE, "goods/list3.api", "3", serializabkleMap);
                        case "20":
                            // Unlike openActivity, the extras here sit directly on the intent: int
                            // ifPush = 1 and goodsFreeId = content.
                            Intent freeOrderIntent = new Intent(context, FreeBillDetailActivity.class);
                            freeOrderIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            freeOrderIntent.putExtra("ifPush", 1);
                            freeOrderIntent.putExtra("goodsFreeId", extra);
                            return freeOrderIntent;
                        case "21":
                            // Type 21 ignores content; the intent carries no extras.
                            Intent friendIntent = new Intent(context, TeamActivity.class);
                            friendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                            return friendIntent;
                        case "22":
                            Intent forecastIntent = new Intent(context, TaobaoForecastActivity.class);
                            forecastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            return forecastIntent;
                    }
                } else {
                    // Reached when the JSON holds an empty "type"; content is passed to
                    // MainActivity as "url".
                    return openActivity(context, extra, MainActivity.class, TYPE_NOTIFY);
                }
            } else {
                // message is never assigned after its "" initial value, so this intent always
                // carries an empty "url".
                return openActivity(context, message, MainActivity.class, TYPE_NOTIFY);
            }
        }

        return null;
    }


    /**
     * 跳转到GoodsListActivity
     */
    private Intent gotoActivity(Context mContext, String title, String url, String listType, SerializableMap map) {
        // The caller's title and url are always put in the extras, while "params" and "listType"
        // are added only when non-empty, so GoodsListActivity must tolerate their absence.
        Intent intent = new Intent(mContext, GoodsListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // The map wrapper is stored only if it holds at least one entry; a null wrapper, a null
        // inner map or an empty map adds no "params" key.
        if (null != map && map.getMap() != null && map.getMap().size() > 0) {
            bundle.putSerializable("params", map);
        }
        if (!StringUtil.isEmpty(listType)) {
            bundle.putString("listType", listType);
        }
        bundle.putString("title", title);
        bundle.putString("url", url);
        intent.putExtras(bundle);
        return intent;

    }


    /**
     * Unlike gotoActivity, the extras here are nested in a Bundle stored under "push_data".
     * jumpType picks the single key: goodsId (TYPE_LIVE and TYPE_GOODSDETAIL), msgType or url.
     */
    private Intent openActivity(Context context, String extra, Class<?> cls, int jumpType) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        // Only one key is written: for example, TYPE_LIVE with extra "88" yields push_data =
        // {goodsId=88}, and TYPE_NOTIFY with the same extra yields push_data = {url=88}.
        switch (jumpType) {
            case TYPE_LIVE:
            case TYPE_GOODSDETAIL:
                bundle.putString("goodsId", extra);
                break;
            case TYPE_NOTIFY_REWARD:
                bundle.putString("msgType", "rewardMsg");
                break;
            case TYPE_NOTIFY:
                bundle.putString("url", extra);
        }
        // The target activity has to read the nested Bundle under "push_data"; the values are not
        // top-level extras.
        intent.putExtra("push_data", bundle);
        if ("2".equals(type)) {
            Bundle mBundle = new Bundle();
            mBundle.putInt("type", 2);
        }

        return intent;
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Each key gets its own line, read with the getter that matches its type: the notification
        // id as int, the connection flag as boolean, and every other key except the JSON extra as
        // a string.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty JSON extra adds no line at all; only a log entry records that the
                // message has no extra data.
                if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                    LogUtil.e("This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    Iterator<String> it = json.keys();

                    // The JSON extra is expanded one line per field; for example,
                    // {"type":"5","content":"12"} adds lines ending "[type - 5]" and "[content -
                    // 12]".
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // A malformed JSON extra keeps the lines already appended and moves on to the
                    // remaining keys.
                    LogUtil.e("Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }


}
