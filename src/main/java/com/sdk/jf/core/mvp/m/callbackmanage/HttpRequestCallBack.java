/*
 * Receives the outcome of one HTTP request: the request object plus the response text.
 */
package com.sdk.jf.core.mvp.m.callbackmanage;

import com.sdk.jf.core.mvp.m.HttpRequeste;

public interface HttpRequestCallBack {
    public void httpSuccess(HttpRequeste httpRequeste, String json);

    public void httpFail(HttpRequeste httpRequeste, String json);
}
