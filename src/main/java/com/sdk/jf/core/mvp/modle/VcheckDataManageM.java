/*
 * Model that sends the version-check request. It puts the token into a parameter map, merges in
 * what getMosaic returns for that map, and invokes HttpRemoteService with the key
 * "obtain_vcheck_key", the constructor's callback and the caller's tag. As with the other models,
 * the context must be a BaseActivity because of the cast.
 */
package com.sdk.jf.core.mvp.modle;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 版本检查请求
 */
public class VcheckDataManageM extends BaseModel {

    private Context context;

    public VcheckDataManageM(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        this.context = context;
    }

    public void obtainVcheckData(String token, String tag) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.putAll(getMosaic(map));
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_vcheck_key", map, getRequestCallBack(), tag, false);
    }
}
