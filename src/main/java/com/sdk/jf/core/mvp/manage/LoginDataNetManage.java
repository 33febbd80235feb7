package com.sdk.jf.core.mvp.manage;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * Serves one request. The bean that was sent is kept so that onSuccess can copy request values
 * onto the parsed response.
 */
public class LoginDataNetManage implements RequestCallBack {

    private BaseActivity baseActivity;
    private LoginDataManage loginDataManage;
    private LoginDataManage.LoginDataCallback loginDataCallback;
    private LoginDataManageM loginDataManageM;
    private LoginBean loginDataBean;

    public LoginDataNetManage(BaseActivity baseActivity, LoginDataManage loginDataManage, LoginDataManage.LoginDataCallback loginDataCallback) {
        this.baseActivity = baseActivity;
        this.loginDataManage = loginDataManage;
        this.loginDataCallback = loginDataCallback;
        loginDataManageM = new LoginDataManageM(baseActivity, this);
    }


    protected void loginDataNet(LoginBean loginDataBean) {
        // Stored before sending, because the response callback reads it.
        this.loginDataBean = loginDataBean;
        // loginDataBean must be non-null; LoginDataManage rejects null before reaching here.
        String inviteCode_ = loginDataBean.inviteCode;
        String randCode_ = loginDataBean.randCode;
        String mobile_ = loginDataBean.mobile;
        loginDataManageM.loginDataNet(inviteCode_, randCode_,mobile_, "login_data_action");
    }

    protected void infoDataNet(LoginBean loginDataBean) {
        this.loginDataBean = loginDataBean;
        String token = loginDataBean.getToken();
        loginDataManageM.infoDataNet(token, "info_data_action");
    }

    @Override
    public void onSuccess(String result, String action) {
        Gson gson = new Gson();
        // An action matching no case is ignored, and the caller's callback is never called.
        switch (action) {
            case "login_data_action":
                // Request fields are copied onto the parsed response, so the bean that is passed
                // on and cached holds the inviteCode, randCode, partnerId and mobile used to log
                // in.
                LoginBean loginDataBeanRsp = gson.fromJson(result, LoginBean.class);
                loginDataBeanRsp.inviteCode = loginDataBean.getInviteCode();
                loginDataBeanRsp.randCode = loginDataBean.getRandCode();
                loginDataBeanRsp.partnerId = loginDataBean.getPartnerId();
                loginDataBeanRsp.mobile = loginDataBean.getMobile();
                //将mobile也赋值给loginDataBeanRsp
                loginDataManage.loginDataNetSuccess(baseActivity, loginDataBeanRsp, loginDataCallback);
                break;
            case "info_data_action":
                LoginBean loginDataBeanRsp2 = gson.fromJson(result, LoginBean.class);
                // The token is carried over from the request. Info responses then take the same
                // success path as login and are saved to the same file.
                loginDataBeanRsp2.setToken(loginDataBean.getToken());
                loginDataManage.loginDataNetSuccess(baseActivity, loginDataBeanRsp2, loginDataCallback);
                break;
        }

    }

    @Override
    public void onFail(String message, String action, boolean cookieExpired) {
        switch (action) {
            case "login_data_action":
                // Both actions report failure the same way, passing cookieExpired through
                // unchanged.
                loginDataManage.loginDataNetFail(baseActivity, message, loginDataCallback, cookieExpired);
                break;
            case "info_data_action":
                loginDataManage.loginDataNetFail(baseActivity, message, loginDataCallback, cookieExpired);
                break;
        }
    }

    @Override
    public void onCookieExpired() {

    }
}
