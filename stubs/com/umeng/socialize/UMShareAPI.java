// Stand-in for the Umeng social SDK's UMShareAPI (WeChat sign-in through Umeng). A plain stand-in:
// sign-in completes for one stand-in account whose openid and access_token come from the system
// properties lk.standin.openid / lk.standin.access_token. Callbacks arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_AUTHORIZE = 0, ACTION_DELETE = 1;
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void doOauthVerify(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final Map<String, String> data = new HashMap<>();
        data.put("openid", System.getProperty("lk.standin.openid", "standin-openid"));
        data.put("access_token", System.getProperty("lk.standin.access_token", "standin-access-token"));
        answer(platform, ACTION_AUTHORIZE, data, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_DELETE, new HashMap<String, String>(), listener);
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final Map<String, String> data, final UMAuthListener listener) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, action, data);
        });
    }

    /** No platform page is ever opened by the stand-in, so there is no result to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
