/*
 * Runs one blocking HTTP call on whichever thread executes it. It uses a fresh client loaded with
 * the shared saved cookies and posts the result to the main thread. POST sends the params as a
 * UTF-8 form body; any other method builds a query URL. cancel may come from any thread: it sets a
 * flag and aborts the call in flight, and the flag is checked again on the main thread so no
 * callback runs after cancellation.
 */
package com.sdk.jf.core.mvp.m;

import android.os.Handler;
import android.os.Looper;

import com.sdk.jf.core.mvp.m.callbackmanage.HttpRequestCallBack;
import com.sdk.jf.core.mvp.m.cookiemanage.CookieManage;
import com.sdk.jf.core.mvp.m.urlmanage.UrlData;
import com.sdk.jf.core.mvp.m.urlmanage.UrlSplice;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.DateUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

import java.util.Date;
import java.util.Map;

/**
 * 一次网络请求：在线程池里按 UrlData 发 get/post，带上保存的 cookie，结果回到主线程交给回调。
 * 被取消后不再回调。
 */
public class HttpRequeste implements Runnable {

    /** 服务器时间 - 本地时间（毫秒），取自响应头 Date */
    public static long deltaBetweenServerAndClientTime = 0;

    /**
     * Static, so cookies saved after one response are added to every later request.
     */
    private static final CookieManage cookieManage = new CookieManage();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final UrlData urlData;
    private final Map<String, Object> params;
    private final HttpRequestCallBack callBack;
    /**
     * volatile because cancel is written on the caller's thread and read on the worker and main
     * threads.
     */
    private volatile boolean cancel = false;
    private volatile HttpUriRequest request;

    public HttpRequeste(UrlData urlData, Map<String, Object> params, HttpRequestCallBack callBack) {
        this.urlData = urlData;
        this.params = params;
        this.callBack = callBack;
    }

    public void cancel() {
        cancel = true;
        // Read once into a local so the check and the abort use the same request object.
        HttpUriRequest r = request;
        if (r != null) r.abort();
    }

    @Override
    public void run() {
        DefaultHttpClient client = null;
        try {
            client = cookieManage.addCookie(new DefaultHttpClient());
            // 15 s to connect and 30 s of socket inactivity before the call fails into the catch
            // block.
            HttpConnectionParams.setConnectionTimeout(client.getParams(), 15000);
            HttpConnectionParams.setSoTimeout(client.getParams(), 30000);
            if (UrlData.POST.equals(urlData.getNetType())) {
                HttpPost post = new HttpPost(urlData.getUrl());
                post.setEntity(new UrlEncodedFormEntity(UrlSplice.spliceUrlPost(params), "UTF-8"));
                request = post;
            } else {
                request = new HttpGet(UrlSplice.spliceUrlGet(urlData.getUrl(), params));
            }
            // Checked after the request is built: a cancel that arrived while request was still
            // null had nothing to abort.
            if (cancel) return;
            HttpResponse response = client.execute(request);
            Header dateHeader = response.getFirstHeader("Date");
            Date serverDate = dateHeader == null ? null : DateUtils.parseDate(dateHeader.getValue());
            if (serverDate != null) {
                // For example, a server clock 10 s ahead stores +10000. The value is updated on
                // every response that has a Date header, whatever its status.
                deltaBetweenServerAndClientTime = serverDate.getTime() - System.currentTimeMillis();
            }
            int code = response.getStatusLine().getStatusCode();
            String body = response.getEntity() == null ? "" : EntityUtils.toString(response.getEntity(), "UTF-8");
            // Cookies are saved for every status code, after the body has been read.
            cookieManage.saveCookie(client);
            if (code == 200) {
                deliver(true, body);
            } else {
                // A non-200 status fails with the code in the message, and the body is not passed
                // on.
                deliver(false, "服务器异常(" + code + ")");
            }
        } catch (Exception e) {
            // Any exception lands here, including the one an abort causes; the cancel flag then
            // suppresses the callback.
            deliver(false, "网络连接失败，请检查网络");
        } finally {
            // Runs on every path, freeing the connections of the per-request client.
            if (client != null) client.getConnectionManager().shutdown();
        }
    }

    private void deliver(final boolean success, final String text) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cancel) return;
                if (success) {
                    callBack.httpSuccess(HttpRequeste.this, text);
                } else {
                    callBack.httpFail(HttpRequeste.this, text);
                }
            }
        });
    }
}
