/*
 * Copies name, value, comment, domain, path, expiry, secure flag and version from any Cookie into
 * a BasicClientCookie so the cookie can be saved to a file.
 */
package com.sdk.jf.core.mvp.m.cookiemanage;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * 可序列化保存到文件的 cookie 副本。
 */
public class SerializableCookie extends BasicClientCookie {

    public SerializableCookie(Cookie cookie) {
        super(cookie.getName(), cookie.getValue());
        setComment(cookie.getComment());
        setDomain(cookie.getDomain());
        setPath(cookie.getPath());
        setExpiryDate(cookie.getExpiryDate());
        setSecure(cookie.isSecure());
        setVersion(cookie.getVersion());
    }
}
