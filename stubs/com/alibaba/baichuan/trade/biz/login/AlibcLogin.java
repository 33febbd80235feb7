// Stand-in for Alibaba Baichuan's AlibcLogin (Taobao login). A plain stand-in: login completes for
// one stand-in account whose nick and openId come from the system properties lk.standin.taobao_nick
// and lk.standin.taobao_openid. Callbacks arrive on the main thread.
package com.alibaba.baichuan.trade.biz.login;

import android.os.Handler;
import android.os.Looper;

import com.ali.auth.third.core.model.Session;

public class AlibcLogin {
    private static final AlibcLogin instance = new AlibcLogin();
    private volatile Session session;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public void showLogin(final AlibcLoginCallback callback) {
        final Session s = new Session();
        s.nick = System.getProperty("lk.standin.taobao_nick", "standin_taobao");
        s.openId = System.getProperty("lk.standin.taobao_openid", "standin-taobao-openid");
        session = s;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0, s.openId, s.nick));
    }

    public void logout(final AlibcLoginCallback callback) {
        session = null;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0, null, null));
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }
}
