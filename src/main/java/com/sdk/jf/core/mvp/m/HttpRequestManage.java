/*
 * Tracks the requests created for one screen so they can all be cancelled together. createRequest
 * registers each new request, remoRequest drops one, and cancelRequest cancels every request and
 * empties the list. Each method locks the instance, so calls from different threads never touch
 * the list at once.
 */
package com.sdk.jf.core.mvp.m;

import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBackManage;
import com.sdk.jf.core.mvp.m.urlmanage.UrlData;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.mvp.v.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个界面（Activity / Fragment）正在进行的请求；界面销毁时全部取消。
 */
public class HttpRequestManage {

    private final List<HttpRequeste> requestes = new ArrayList<>();

    public HttpRequestManage(BaseActivity baseActivity) {
    }

    public HttpRequestManage(BaseFragment baseFragment) {
    }

    public synchronized HttpRequeste createRequest(UrlData urlData, Map<String, Object> params, RequestCallBackManage requestCallBackManage) {
        HttpRequeste httpRequeste = new HttpRequeste(urlData, params, requestCallBackManage);
        requestes.add(httpRequeste);
        return httpRequeste;
    }

    public synchronized void remoRequest(HttpRequeste httpRequeste) {
        requestes.remove(httpRequeste);
    }

    public synchronized void cancelRequest() {
        for (HttpRequeste httpRequeste : requestes) {
            httpRequeste.cancel();
        }
        requestes.clear();
    }
}
