/*
 * Saves an HTTP client's cookies to a fixed cache file and later loads them back into a client.
 * saveCookie wraps each cookie from the client's store in a SerializableCookie and writes the list
 * with FileManage. addCookie reads that object back, puts the cookies into a new BasicCookieStore
 * and installs it on the client. If nothing was saved, addCookie sets the client's store to null.
 * saveCookie is synchronized and addCookie is not.
 */
package com.sdk.jf.core.mvp.m.cookiemanage;

import com.sdk.jf.core.tool.file.FileManage;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.DefaultHttpClient;

public class CookieManage {

    private String COOKIE_PATH = "/data/data/com.jf.lk/cache/cookie";

    public synchronized void saveCookie(DefaultHttpClient httpClient) {

        List<Cookie> cookies = httpClient.getCookieStore().getCookies();

        // Stays null when the client has no cookies, so null is written and a later addCookie
        // finds nothing to restore.
        List<SerializableCookie> orignCookieList = null;

        if (null != cookies && cookies.size() > 0) {
            orignCookieList = new ArrayList<SerializableCookie>();
            for (Cookie cookie : cookies) {
                SerializableCookie serializableCookie = new SerializableCookie(cookie);
                orignCookieList.add(serializableCookie);
            }
        }
        FileManage.saveObject(COOKIE_PATH, orignCookieList);
    }

    public DefaultHttpClient addCookie(DefaultHttpClient httpClient) {

        Object obj = FileManage.restoreObject(COOKIE_PATH);

        List<SerializableCookie> orignCookieList = null;

        if (null != obj) {
            // The cast expects the object that saveCookie wrote; any other type in the file throws
            // ClassCastException here.
            orignCookieList = (ArrayList<SerializableCookie>) obj;
        }

        if (null != orignCookieList && orignCookieList.size() > 0) {
            BasicCookieStore basicCookieStore = new BasicCookieStore();

            Cookie[] cookieArr = orignCookieList.toArray(new Cookie[0]);

            basicCookieStore.addCookies(cookieArr);

            for (int i = 0; i < orignCookieList.size(); i++) {
            }
            // A fresh store replaces the client's old one, so only the restored cookies remain on
            // it.
            httpClient.setCookieStore(basicCookieStore);
        } else {
            httpClient.setCookieStore(null);
        }
        return httpClient;
    }
}
