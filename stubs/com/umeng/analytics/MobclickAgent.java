// Stand-in for Umeng analytics' MobclickAgent. Nothing is sent anywhere: page starts and events
// are kept in `events` (in this process), newest last, for a run or test to read back.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MobclickAgent {
    public static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
        events.add("page:" + page);
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(eventId + params);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int value) {
        events.add(eventId + params + "=" + value);
    }

    public static void onKillProcess(Context context) {
    }
}
