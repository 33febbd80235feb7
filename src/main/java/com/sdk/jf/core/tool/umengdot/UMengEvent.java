/*
 * Sends Umeng analytics events through MobclickAgent in two ways: it passes a caller's code and
 * map straight through, or it builds a parameter map tagged with the current user's role. The
 * role-tagging methods create a UserUtil from the context on each call and look up the role name.
 * They put that name under UMengName.ROLE last, so it replaces any "role" entry the caller
 * supplied. Those that take a code return without logging when StringUtil.isEmpty reports the code
 * empty.
 */
package com.sdk.jf.core.tool.umengdot;

import android.content.Context;

import com.sdk.jf.core.tool.UserUtil;
import com.sdk.jf.core.tool.file.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMengEvent {
    public static void onEvent(Context context, String code) {
        MobclickAgent.onEvent(context, code);
    }

    public static void onEventMap(Context context, String code, Map<String, String> params) {
        MobclickAgent.onEvent(context, code, params);
    }

    /**
     * Sends value as the event's numeric value along with params, which the other methods here do
     * not carry.
     */
    public static void onEventMapValue(Context context, String code, Map<String, String> params, int value) {
        MobclickAgent.onEventValue(context, code, params, value);
    }

    /**
     * 事件
     *
     * @param context
     * @param code    事件CODE
     */
    public static void onEventRole(Context context, String code) {
        if (StringUtil.isEmpty(code)) return;
        UserUtil util = new UserUtil(context);
        Map<String, String> params = new HashMap();
        //role
        params.put(UMengName.ROLE, util.getRoleName(util.getRole()));
        MobclickAgent.onEvent(context, code, params);
    }

    /**
     * role 标题
     *
     * @param context
     * @param title
     */
    public static void onEventRoleTitle(Context context, String title) {
        UserUtil util = new UserUtil(context);
        Map<String, String> params = new HashMap();
        //title
        params.put(UMengName.PAGE_TITLE, title);
        //role
        params.put(UMengName.ROLE, util.getRoleName(util.getRole()));
        // Logs under the fixed UMengDotKey.ROLE code, so each call counts as one page view split
        // by title and role. The title is not checked, so an empty title is still sent.
        onEventMap(context, UMengDotKey.ROLE, params);
    }

    /**
     * 事件
     *
     * @param context
     * @param title
     * @param code    事件CODE
     */
    public static void onEventRoleTitle(Context context, String title, String code) {
        if (StringUtil.isEmpty(code)) return;
        UserUtil util = new UserUtil(context);
        Map<String, String> params = new HashMap();
        //title
        params.put(UMengName.PAGE_TITLE, title);
        //role
        params.put(UMengName.ROLE, util.getRoleName(util.getRole()));

        MobclickAgent.onEvent(context, code, params);
    }

    /**
     * 事件
     *
     * @param context
     * @param code    事件CODE
     * @param key
     * @param value
     */

    public static void onEventParamRole(Context context, String code, String key, String value) {
        if (StringUtil.isEmpty(code)) return;
        UserUtil util = new UserUtil(context);
        Map<String, String> params = new HashMap();
        // Only the extra pair is dropped when key or value is empty, not the event. For example,
        // key "goodsid" with value "" logs an event carrying just the role.
        if (!StringUtil.isEmpty(key) && !StringUtil.isEmpty(value)) {
            params.put(key, value);
        }
        //role
        params.put(UMengName.ROLE, util.getRoleName(util.getRole()));
        onEventMap(context, code, params);
    }

    /**
     * 事件
     *
     * @param context
     * @param code    事件CODE
     */
    public static void onEventParamMapRole(Context context, String code, Map<String, String> map) {
        if (StringUtil.isEmpty(code)) return;
        UserUtil util = new UserUtil(context);
        Map<String, String> params = new HashMap();
        // Entries are copied into a fresh map, so the role added below never changes the caller's
        // map. A null or empty map yields a role-only event.
        if (map != null && map.size() > 0) {
            Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                params.put(entry.getKey(), entry.getValue());
            }
        }

        //role
        params.put(UMengName.ROLE, util.getRoleName(util.getRole()));
        onEventMap(context, code, params);
    }
}
