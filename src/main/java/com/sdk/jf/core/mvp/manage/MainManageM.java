package com.sdk.jf.core.mvp.manage;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;

public class MainManageM extends BaseModel {

    private Context context;

    protected MainManageM(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        this.context = context;
    }

    protected void obtainDomianUrlDataNet(String action) {
        HashMap<String, Object> map = new HashMap<>();
        // The map holds no params of its own, so only what getMosaic returns for it is sent.
        // context must be a BaseActivity, or the cast throws.
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_domain_url_action", getMosaic(map), getRequestCallBack(), action,false);
    }


}
