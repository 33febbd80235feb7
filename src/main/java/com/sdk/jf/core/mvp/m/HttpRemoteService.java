/*
 * Shared entry point that sends network requests for an activity or a fragment. Each invoke looks
 * up the endpoint configuration for the given key and zeroes its cache time when asked. It then
 * wraps the caller's callback and request tag in a RequestCallBackManage, has the host's request
 * manager build a HttpRequeste, and hands that request to DefaultThreadPool. The call returns at
 * once, and results arrive later through the wrapped callback.
 */
package com.sdk.jf.core.mvp.m;

import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBackManage;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.m.urlmanage.UrlConfigureManage;
import com.sdk.jf.core.mvp.m.urlmanage.UrlData;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;

import java.util.Map;

/**
 * 网络通信 Service
 *
 */
public class HttpRemoteService {

    private static HttpRemoteService service;
    private HttpRemoteService(){

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances; the instance is
     * built lazily and never replaced.
     */
    public synchronized static HttpRemoteService getInstentce() {
        if (service == null) {
            service = new HttpRemoteService();
        }
        return service;
    }


    /**
     * 给Activity 网络调用
     * 正常调用
     * @param activity
     * @param url 接口标识
     * @param params，传参
     * @param requestCallBack，用来做接口回调
     * @param requestTag，请求标识[区分是哪个接口]
     * @param resetCache,true是重新加载
     */
    public void invoke(final BaseActivity activity, final String url, final Map<String, Object> params, final RequestCallBack requestCallBack, final String requestTag, boolean resetCache) {

        UrlData mUrlData = UrlConfigureManage.mateUrl(activity, url);
        if(resetCache){
            // Zeroing the cache time is how resetCache=true requests a fresh load; with false the
            // configured cache time is kept.
            mUrlData.setCacheTime(0L);
        }

        RequestCallBackManage requestCallBackManage = new RequestCallBackManage(activity, requestCallBack, requestTag);
        // The request is built by the activity's own request manager rather than by this service,
        // then run off the calling thread by the shared pool.
        HttpRequeste httpRequeste = activity.getRequestManage().createRequest(mUrlData, params, requestCallBackManage);
        DefaultThreadPool.getInstance().execute(httpRequeste);
    }

    /**
     * 给Fragment 网络调用
     *
     * @param fragment
     * @param url：接口标识
     * @param params：传参
     * @param requestCallBack：用来做接口回调
     * @param requestTag：请求标识[区分是哪个接口]
     * @param resetCache,true是重新加载
     */
    public void invoke(final BaseFragment fragment, final String url, final Map<String, Object> params, final RequestCallBack requestCallBack, final String requestTag, boolean resetCache) {

        // The URL lookup needs a Context, taken from the fragment's activity, while the callback
        // wrapper and request manager use the fragment itself.
        UrlData mUrlData = UrlConfigureManage.mateUrl(fragment.getActivity(), url);
        if(resetCache){
            mUrlData.setCacheTime(0L);
        }
        RequestCallBackManage requestCallBackManage = new RequestCallBackManage(fragment, requestCallBack, requestTag);
        HttpRequeste httpRequeste = fragment.getRequestManage().createRequest(mUrlData, params, requestCallBackManage);
        DefaultThreadPool.getInstance().execute(httpRequeste);
    }

}
