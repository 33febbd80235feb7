/*
 * Lazily creates one shared instance holding a Retrofit.Builder configured with OkHttpHelper's
 * client, Gson conversion and RxJava call adapters. Each getService call sets a base URL on that
 * shared builder, builds a new Retrofit and returns a service proxy. The methods are synchronized
 * so concurrent calls cannot interleave baseUrl and build on the builder.
 */
package com.sdk.jf.core.mvp.m.oldrequest.nethttp;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.mvp.m.oldrequest.net.helper.OkHttpHelper;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class NetHttpApi extends MyUrl {


    private Retrofit.Builder mRetrofit;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile NetHttpApi instance;

    private NetHttpApi() {
        mRetrofit = new Retrofit.Builder()
                .client(OkHttpHelper.getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
    }

    public static NetHttpApi getInstance() {
        if (instance == null) {
            synchronized (NetHttpApi.class) {
                if (instance == null) {
                    instance = new NetHttpApi();
                }
            }
        }
        return instance;
    }

    /**
     * Uses API_URL inherited from MyUrl; the overload below takes any base URL instead.
     */
    public synchronized <T> T getService(Class<T> clazz) {
        return mRetrofit
                .baseUrl(API_URL)
                .build()
                .create(clazz);
    }

    public synchronized <T> T getService(String path, Class<T> clazz) {
        return mRetrofit
                .baseUrl(path)
                .build()
                .create(clazz);
    }
}
