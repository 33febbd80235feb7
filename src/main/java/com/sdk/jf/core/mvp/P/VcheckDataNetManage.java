/*
 * Sends a verification check for a VcheckBean's token through a VcheckDataManageM and routes the
 * reply to a VcheckDataManage. The model calls back into this object, and the "vcheck" tag links
 * the request made in obtainVcheckData to the handling in onSuccess or onFail.
 */
package com.sdk.jf.core.mvp.P;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.VcheckBean;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.manage.VcheckDataManage;
import com.sdk.jf.core.mvp.modle.VcheckDataManageM;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

public class VcheckDataNetManage implements RequestCallBack {
    private BaseActivity baseActivity;
    private VcheckDataManage vcheckDataManage;
    private VcheckBean vcheckBean;
    private VcheckDataManage.OnVcheckDataListenner onVcheckDataListenner;
    private VcheckDataManageM vcheckDataManageM;



    public VcheckDataNetManage(BaseActivity baseActivity, VcheckDataManage vcheckDataManage, VcheckDataManage.OnVcheckDataListenner onVcheckDataListenner) {
        this.baseActivity = baseActivity;
        this.vcheckDataManage = vcheckDataManage;
        this.onVcheckDataListenner = onVcheckDataListenner;
        vcheckDataManageM = new VcheckDataManageM(baseActivity, this);
    }

    public void obtainVcheckData(VcheckBean vcheckBean) {
        // The bean is stored, but only its token is sent with the request.
        this.vcheckBean = vcheckBean;
        String token = vcheckBean.token;
        vcheckDataManageM.obtainVcheckData(token, "vcheck");
    }

    @Override
    public void onSuccess(String result, String tag) {
        Gson gson  = new Gson();
        switch (tag) {
            case "vcheck":
                // The reply is parsed into a new VcheckBean, separate from the one that started
                // the request, and the parsed bean is what the manager receives.
                VcheckBean vcheckBean = gson.fromJson(result, VcheckBean.class);
                vcheckDataManage.obtainNetVcheckDataSuccess(baseActivity, vcheckBean, onVcheckDataListenner);
                break;
        }
    }

    @Override
    public void onFail(String result, String tag, boolean sure) {
        // Failures pass the raw result and the sure flag on to the manager unchanged.
        switch (tag) {
            case "vcheck":
                vcheckDataManage.obtainNetVcheckDataFail(baseActivity, onVcheckDataListenner, result, sure);
        }
    }

    @Override
    public void onCookieExpired() {
        baseActivity.dismissReadDialog();
    }
}
