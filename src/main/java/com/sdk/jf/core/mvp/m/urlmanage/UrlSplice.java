/*
 * Turns a parameter map into either a GET query string appended to a URL or a list of name-value
 * pairs for a POST body.
 */
package com.sdk.jf.core.mvp.m.urlmanage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

/**
 * 请求链接拼接工具类
 */

public class UrlSplice {

    /**
     * 拼接get请求链接
     */
    public static String spliceUrlGet(String url, Map<String, Object> params) {
        // A null or empty URL comes back unchanged, before the parameters are looked at.
        if (url == null || url.equals("")) {
            return url;
        }
        StringBuffer sb = new StringBuffer();
        // With no parameters the URL is returned without a trailing question mark.
        if (params == null || params.isEmpty()) {
            return url;
        }
        // Pairs follow the map's iteration order. Only values are URL-encoded as UTF-8, and the
        // first pair gets no leading ampersand.
        for (String key : params.keySet()) {
            try {
                if (sb.length() == 0) {
                    sb.append(key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8"));
                } else {
                    sb.append("&" + key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8"));
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }
        return url + "?" + sb.toString();
    }

    /**
     * 拼接post请求参数
     */
    public static List<BasicNameValuePair> spliceUrlPost(Map<String, Object> params) {
        List<BasicNameValuePair> list = new ArrayList<>();
        // Values are converted with toString but not encoded, and the map itself must be non-null.
        for (String key : params.keySet()) {
            list.add(new BasicNameValuePair(key, params.get(key).toString()));
        }
        return list;
    }
}
