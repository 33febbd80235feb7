/*
 * Model that asks HttpRemoteService for start-screen ad data under the key "obtain_start_ad_key".
 * It sends only the parameters that getMosaic builds from an empty map, and reports to the
 * RequestCallBack given to the constructor.
 */
package com.sdk.jf.core.mvp.modle;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;

/**
 * 广告（闪屏、弹窗、开屏）数据请求
 */
public class AdDataManageM extends BaseModel {

    private Context context;

    public AdDataManageM(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        this.context = context;
    }

    public void obtainStartAdData(String tag) {
        // The stored context is cast to BaseActivity here, so building this model with any other
        // kind of Context fails with ClassCastException on the first request.
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_start_ad_key", getMosaic(new HashMap<String, Object>()), getRequestCallBack(), tag, false);
    }
}
