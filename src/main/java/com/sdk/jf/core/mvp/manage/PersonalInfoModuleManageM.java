package com.sdk.jf.core.mvp.manage;

import android.content.Context;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PersonalInfoModuleManageM extends BaseModel {

    private Context context;

    /**
     * context is cast to BaseActivity on each request, so it must be one.
     */
    protected PersonalInfoModuleManageM(Context context, RequestCallBack requestCallBack) {
        super(context, requestCallBack);
        this.context = context;
    }

    protected void obtainPersonalInfoModuleDataNet(String token, String action) {
        Map<String, Object> map = new HashMap<>();
        // No params are put before getMosaic here, so only its entries are sent.
        map.putAll(getMosaic(map));
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_personal_info_action", map, getRequestCallBack(), action,false);
    }

    protected void obtainPersonalRedMsgCountDataNet(String token, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        // getMosaic is called after the token is put, so it receives it. Its result is merged into
        // the same map.
        map.putAll(getMosaic(map));
        // The action is handed back to the RequestCallBack given to the constructor and selects
        // which response handler runs.
        HttpRemoteService.getInstentce().invoke((BaseActivity) context, "obtain_personal_red_msg_count_action", map, getRequestCallBack(), action,false);
    }


}
