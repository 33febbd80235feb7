package com.sdk.jf.core.mvp.m.callbackmanage;

public interface RequestCallBack {
    /**
     * 获取请求的数据
     * @param o 返回的数据
     * @param action 请求action, 在请求处做标记
     *
     */
    public void onSuccess(String o, String action);

    /**
     * 错误或者异常
     * @param string 错误信息 业务错误
     * @param flag  true业务出错，错误数据  false网络请求异常
     * @param action 请求action，在请求处做标记
     */
    public void onFail(String string, String action, boolean flag);

    /**
     * Session-expiry notice, reported apart from onSuccess and onFail.
     */
    public void onCookieExpired();
}
