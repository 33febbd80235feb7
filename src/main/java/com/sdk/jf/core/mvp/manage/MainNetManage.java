package com.sdk.jf.core.mvp.manage;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

public class MainNetManage implements RequestCallBack {

    private BaseActivity baseActivity;
    private MainManage mMainManage;
    private MainManage.ObtainMainCall obtainMainCall;
    private MainManageM mainManageM;

    protected MainNetManage(BaseActivity baseActivity, MainManage mainManage, MainManage.ObtainMainCall obtainMainCall) {
        this.baseActivity = baseActivity;
        this.mMainManage = mainManage;
        this.obtainMainCall = obtainMainCall;
        mainManageM = new MainManageM(baseActivity, this);
    }


    protected void obtainDomianUrlDataNet(DomainUrlRsp domainUrlRsp) {
        mainManageM.obtainDomianUrlDataNet("obtain_domain_url_action");
    }

    @Override
    public void onSuccess(String result, String action) {
        Gson gson = new Gson();
        // Only "obtain_domain_url_action" is handled. Any other action is dropped without calling
        // the callback.
        switch (action) {
            case "obtain_domain_url_action":
                DomainUrlRsp domainUrl = gson.fromJson(result, DomainUrlRsp.class);
                // Stamped with the local receipt time. MainManage treats the cache as expired one
                // hour after this value.
                domainUrl.time = System.currentTimeMillis();
                mMainManage.obtainDomianUrlDataNetSuccess(baseActivity, domainUrl, obtainMainCall);
                break;
        }
    }

    @Override
    public void onFail(String message, String action, boolean cookieExpired) {
        switch (action) {
            case "obtain_domain_url_action":
                // The failure is forwarded with cookieExpired unchanged.
                mMainManage.obtainDomianUrlDataNetFail(baseActivity, message, obtainMainCall, cookieExpired);
                break;
        }
    }

    @Override
    public void onCookieExpired() {

    }
}
