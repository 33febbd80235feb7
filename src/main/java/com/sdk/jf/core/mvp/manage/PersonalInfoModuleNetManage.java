/*
 * Connects the personal-center logic to its network model for two requests. It builds a
 * PersonalInfoModuleManageM with itself as the callback and starts a request with a bean's token
 * and an action key; the reply is routed by that key. A success is parsed with Gson into the
 * matching bean and handed to PersonalInfoModuleManage along with the stored callback. A failure
 * passes on the message and the cookie-expired flag. Each instance is built with only one of the
 * two callbacks, so the other stays null.
 */
package com.sdk.jf.core.mvp.manage;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.PersonalCenterBean;
import com.sdk.jf.core.mvp.m.callbackmanage.RequestCallBack;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * 个人中心模块、未读消息数的一次请求，按 action 把结果交回 PersonalInfoModuleManage。
 */
public class PersonalInfoModuleNetManage implements RequestCallBack {

    private BaseActivity baseActivity;
    private PersonalInfoModuleManage personalInfoModuleManage;
    private PersonalInfoModuleManage.ObtainPersonalInfoModuleCall obtainPersonalInfoModuleCall;
    private PersonalInfoModuleManage.ObtainPersonalRedMsgCountCall obtainPersonalRedMsgCountCall;
    private PersonalInfoModuleManageM personalInfoModuleManageM;

    /**
     * Sets only the personal-info callback; use the instance only for
     * obtainPersonalInfoModuleDataNet, since the unread-count callback stays null.
     */
    protected PersonalInfoModuleNetManage(BaseActivity baseActivity, PersonalInfoModuleManage personalInfoModuleManage, PersonalInfoModuleManage.ObtainPersonalInfoModuleCall obtainPersonalInfoModuleCall) {
        this.baseActivity = baseActivity;
        this.personalInfoModuleManage = personalInfoModuleManage;
        this.obtainPersonalInfoModuleCall = obtainPersonalInfoModuleCall;
        personalInfoModuleManageM = new PersonalInfoModuleManageM(baseActivity, this);
    }

    /**
     * Sets only the unread-count callback; use the instance only for
     * obtainPersonalRedMsgCountDataNet.
     */
    protected PersonalInfoModuleNetManage(BaseActivity baseActivity, PersonalInfoModuleManage personalInfoModuleManage, PersonalInfoModuleManage.ObtainPersonalRedMsgCountCall obtainPersonalRedMsgCountCall) {
        this.baseActivity = baseActivity;
        this.personalInfoModuleManage = personalInfoModuleManage;
        this.obtainPersonalRedMsgCountCall = obtainPersonalRedMsgCountCall;
        personalInfoModuleManageM = new PersonalInfoModuleManageM(baseActivity, this);
    }

    /**
     * The action string must match both a UrlConfigureManage key and a case in onSuccess and
     * onFail, or the reply is never routed.
     */
    protected void obtainPersonalInfoModuleDataNet(PersonalCenterBean personalCenterBean) {
        personalInfoModuleManageM.obtainPersonalInfoModuleDataNet(personalCenterBean.token, "obtain_personal_info_action");
    }

    protected void obtainPersonalRedMsgCountDataNet(CountNoReadMsgBean countNoReadMsgBean) {
        personalInfoModuleManageM.obtainPersonalRedMsgCountDataNet(countNoReadMsgBean.token, "obtain_personal_red_msg_count_action");
    }

    @Override
    public void onSuccess(String result, String action) {
        Gson gson = new Gson();
        // Actions other than these two are ignored, so a reply for an unlisted key is silently
        // dropped.
        switch (action) {
            case "obtain_personal_info_action":
                PersonalCenterBean personalCenterBean = gson.fromJson(result, PersonalCenterBean.class);
                personalInfoModuleManage.obtainPersonalInfoModuleDataNetSuccess(baseActivity, personalCenterBean, obtainPersonalInfoModuleCall);
                break;
            case "obtain_personal_red_msg_count_action":
                CountNoReadMsgBean countNoReadMsgBean = gson.fromJson(result, CountNoReadMsgBean.class);
                // 缓存有效期（10分钟）从收到时算起
                countNoReadMsgBean.time = System.currentTimeMillis();
                personalInfoModuleManage.obtainPersonalRedMsgCountDataNetSuccess(baseActivity, countNoReadMsgBean, obtainPersonalRedMsgCountCall);
                break;
        }
    }

    @Override
    public void onFail(String message, String action, boolean cookieExpired) {
        // Failures follow the same routing by action as successes; cookieExpired is passed through
        // unchanged.
        switch (action) {
            case "obtain_personal_info_action":
                personalInfoModuleManage.obtainPersonalInfoModuleDataNetFail(baseActivity, message, obtainPersonalInfoModuleCall, cookieExpired);
                break;
            case "obtain_personal_red_msg_count_action":
                personalInfoModuleManage.obtainPersonalRedMsgCountDataNetFail(baseActivity, message, obtainPersonalRedMsgCountCall, cookieExpired);
                break;
        }
    }

    @Override
    public void onCookieExpired() {

    }
}
