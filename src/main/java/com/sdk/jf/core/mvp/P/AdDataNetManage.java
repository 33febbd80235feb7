/*
 * Requests advertising data through an AdDataManageM and routes the response to an AdDataManage.
 * The model is built with this object as its RequestCallBack, so obtainAdData starts the request
 * and onSuccess or onFail finish it, matched by the "getAd" tag.
 */
package com.sdk.jf.core.mvp.P;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.bean.StartAdBean;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.manage.AdDataManage;
import com.sdk.jf.core.mvp.manage.AdDataManage.OnAdDataListenner;
import com.sdk.jf.core.mvp.modle.AdDataManageM;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

public class AdDataNetManage implements RequestCallBack {
    private BaseActivity baseActivity;
    private AdDataManage adDataManage;
    private StartAdBean startAdBean;
    private OnAdDataListenner onAdDataListenner;
    private AdDataManageM adDataManageM;



    public AdDataNetManage(BaseActivity baseActivity, AdDataManage adDataManage, OnAdDataListenner onAdDataListenner) {
        this.baseActivity = baseActivity;
        this.adDataManage = adDataManage;
        this.onAdDataListenner = onAdDataListenner;
        // Passing this as the callback ties every response of this model to the methods below.
        adDataManageM = new AdDataManageM(baseActivity, this);
    }

    public void obtainAdData() {
        adDataManageM.obtainStartAdData("getAd");
    }

    @Override
    public void onSuccess(String result, String tag) {
        Gson gson  = new Gson();
        // Only the "getAd" tag is handled; results for any other tag are ignored.
        switch (tag) {
            case "getAd":
                // The raw JSON string is parsed into AdData before the manager sees it.
                AdData startAd = gson.fromJson(result, AdData.class);
                adDataManage.obtainNetAdDataSuccess(baseActivity, startAd, onAdDataListenner);
                break;

        }
    }

    @Override
    public void onFail(String result, String tag, boolean sure) {
        switch (tag) {
            case "getAd":
                adDataManage.obtainNetAdDataFail(baseActivity, onAdDataListenner, result, sure);
        }
    }

    @Override
    public void onCookieExpired() {
        baseActivity.dismissReadDialog();
    }
}
