/*
 * Lazily builds one OkHttpClient with 15 s connect and 30 s read and write timeouts; the lock
 * makes sure concurrent first calls still create only one client.
 */
package com.sdk.jf.core.mvp.m.oldrequest.net.helper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 所有 Retrofit 服务共用的 OkHttpClient。
 */
public class OkHttpHelper {

    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }
}
