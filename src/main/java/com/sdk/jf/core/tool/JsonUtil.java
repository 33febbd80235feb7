/*
 * Parses JSON into the given class with a new Gson; malformed JSON is logged and returns null, and
 * other exceptions propagate.
 */
package com.sdk.jf.core.tool;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.sdk.jf.core.tool.log.LogUtil;

public class JsonUtil {
    /**
     * Json转javabean对象，解析失败时返回null
     */
    public static <T> T jsonToObject(String text, Class<T> clazz) {
        T t = null;
        try {
            Gson g = new Gson();
            t = g.fromJson(text, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e(e.getMessage());
            e.printStackTrace();
        }

        return t;
    }


}
