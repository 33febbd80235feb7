package com.sdk.jf.core.mvp.manage;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class LoginDataManageM extends BaseModel {

    private Context context;

    /**
     * context is later cast to BaseActivity, so it must be one, or each request throws
     * ClassCastException.
     */
    public LoginDataManageM(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        this.context = context;
    }

    protected void loginDataNet(String inviteCode, String randCode, String mobile,String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("inviteCode", inviteCode);
        map.put("randCode", randCode);
        map.put("mobile", mobile);
        // getMosaic is called after the three params are put, so it receives the filled map. Its
        // result is merged into that same map.
        map.putAll(getMosaic(map));
        // The action string is handed back to the RequestCallBack and must match a case in
        // LoginDataNetManage, or the response is dropped.
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "login_data_key", map, getRequestCallBack(), action,false);
    }


    protected void infoDataNet(String token, String action) {

        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.putAll(getMosaic(map));
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "info_data_key", map, getRequestCallBack(), action,false);
    }





}
