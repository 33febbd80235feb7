package com.sdk.jf.core.mvp.manage;

import com.sdk.jf.core.bean.LoginBean;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileManage;

/**
 * Shared singleton for the login and user-info requests. Each call's result reaches the caller
 * only through the LoginDataCallback passed in.
 */
public class LoginDataManage extends AllDataManage{


    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully constructed instance.
     */
    private static volatile LoginDataManage loginDataManage;
    public interface LoginDataCallback {
        public void onSuccsess(LoginBean loginDataBean);

        public void onFail(String message, boolean cookieExpired);
    }

    /**
     * Double-checked locking. The lock is taken only while the instance is still null, and the
     * inner check stops two threads that both passed the outer one from each creating an instance.
     */
    public static LoginDataManage getInstance() {
        if (loginDataManage == null) {
            synchronized (LoginDataManage.class) {
                if (loginDataManage == null) {
                    loginDataManage = new LoginDataManage();
                }
            }
        }
        return loginDataManage;
    }

    /**
     * 获取登陆数据
     *
     * @param baseActivity
     * @param loginDataBean
     * @param isNetRequest
     * @param callback
     */
    public void obtainLoginData(BaseActivity baseActivity, LoginBean loginDataBean, boolean isNetRequest, LoginDataCallback callback) {
        // A null bean or a wrong partnerId is reported through onFail with cookieExpired false,
        // and no request is sent.
        if (!testingCheckLogin(loginDataBean, callback)) {
            return;
        }
        LoginDataNet(baseActivity, loginDataBean, callback);
    }


    /**
     * 获取用户信息
     *
     * @param baseActivity
     * @param loginDataBean
     * @param callback
     */
    public void obtainInfoData(BaseActivity baseActivity, LoginBean loginDataBean, LoginDataCallback callback) {
        if (!testingCheckLogin(loginDataBean, callback)) {
            return;
        }
        infoDataNet(baseActivity, loginDataBean, callback);
    }


    /**
     * 获取登陆数据的网路请求
     *
     * @param baseActivity
     * @param callback
     */
    private void LoginDataNet(BaseActivity baseActivity, LoginBean loginDataBean, LoginDataCallback callback) {
        // A new LoginDataNetManage is made per call, so each request keeps its own bean and
        // callback until its response arrives.
        new LoginDataNetManage(baseActivity, this, callback).loginDataNet(loginDataBean);
    }


    private void infoDataNet(BaseActivity baseActivity, LoginBean loginDataBean, LoginDataCallback callback) {
        new LoginDataNetManage(baseActivity, this, callback).infoDataNet(loginDataBean);
    }


    /**
     * 对logindataBean的检查
     *
     * @param loginDataBean
     * @param callback
     * @return
     */
    private boolean testingCheckLogin(LoginBean loginDataBean, LoginDataCallback callback) {
        if (loginDataBean == null) {
            if (callback != null) {
                callback.onFail("请求体不能为null", false);
            }
            return false;
        }
        // Only a partnerId exactly equal to "888" passes. Null or any other value fails.
        if (loginDataBean.getPartnerId() != null && loginDataBean.getPartnerId().equals("888")) {
        } else {
            if (callback != null) {
                callback.onFail("partnerId错误", false);
            }
            return false;
        }
        return true;
    }

    /**
     * 登陆网络请求成功的回调
     *
     * @param baseActivity
     * @param loginDataBean
     * @param callback
     */
    protected void loginDataNetSuccess(final BaseActivity baseActivity, final LoginBean loginDataBean, final LoginDataCallback callback) {
        // The save runs on the pool, so the callback below can fire before the file is written. A
        // cache read right after success may still get the previous bean. Info responses also come
        // through here, so they overwrite the same login file.
        DefaultThreadPool.getInstance().execute(new Thread() {
            @Override
            public void run() {
                super.run();
                saveUserMumber(baseActivity, loginDataBean);
            }
        });
        if (callback != null) {
            callback.onSuccsess(loginDataBean);
        }
    }

    /**
     * 登陆网络请求失败的回调
     *
     * @param baseActivity
     * @param failMessage
     * @param callback
     * @param cookieExpired
     */
    protected void loginDataNetFail(BaseActivity baseActivity, String failMessage, LoginDataCallback callback, boolean cookieExpired) {
        if (callback != null) {
            callback.onFail(failMessage, cookieExpired);
        }
    }


    /**
     * 保存用户信息到本地
     *
     * @param baseActivity
     * @param loginDataBean
     */
    private void saveUserMumber(BaseActivity baseActivity, LoginBean loginDataBean) {
        // Fixed path, also read by getUserNumber.
        FileManage.saveObject("/data/data/com.jf.lk/cache/login", loginDataBean);

    }


    protected LoginBean getUserNumber(BaseActivity baseActivity) {
        // Returns null when nothing has been saved. A stored object that is not a LoginBean throws
        // ClassCastException at the cast.
        Object loginDataBean = FileManage.restoreObject("/data/data/com.jf.lk/cache/login");
        if (loginDataBean == null) {
            return null;
        }
        LoginBean logbean = (LoginBean) loginDataBean;
        return logbean;
    }

}
