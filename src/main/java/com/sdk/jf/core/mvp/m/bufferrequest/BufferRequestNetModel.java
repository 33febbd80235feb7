/*
 * Sends one batch JSON string to the server. request puts it under the "datas" parameter and
 * invokes HttpRemoteService with the "cache" action and the callback from the base model. The
 * RequestCallBack given to the constructor is handed to BaseModel.
 */
package com.sdk.jf.core.mvp.m.bufferrequest;

import com.sdk.jf.core.mvp.m.BaseModel;
import com.sdk.jf.core.mvp.m.HttpRemoteService;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class BufferRequestNetModel extends BaseModel {
    private BaseActivity baseActivity;

    public BufferRequestNetModel(BaseActivity baseActivity, RequestCallBack callBack){
        super(baseActivity, callBack);
        this.baseActivity = baseActivity;

    }

    public void request(String bufferRequestJson) {
        Map<String, Object> param = new HashMap<>();
        param.put("datas", bufferRequestJson);
        HttpRemoteService.getInstentce().invoke(baseActivity, "cache", param, getRequestCallBack(), "", false);
    }
}
