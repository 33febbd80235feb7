/*
 * Lazily created singleton that starts a version check by handing itself, the activity and the
 * caller's OnVcheckDataListenner to a new VcheckDataNetManage. The success and fail methods take
 * that same listener and forward to it, and both skip delivery when the listener is null. On
 * failure the listener always gets a null bean together with the message.
 */
package com.sdk.jf.core.mvp.manage;

import com.sdk.jf.core.bean.VcheckBean;
import com.sdk.jf.core.mvp.P.VcheckDataNetManage;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;

/**
 * 版本检查 数据
 */
public class VcheckDataManage extends AllDataManage {

    /**
     * Declared volatile so that the double-checked locking in getVcheckDataManage cannot hand
     * another thread a reference to a half-built instance.
     */
    private static volatile VcheckDataManage mVcheckDataManage;

    public interface OnVcheckDataListenner {
        void vcheckDataNetSussess(VcheckBean vcheckBean);

        void vcheckDataNetFail(VcheckBean vcheckBean, String msg);
    }

    private VcheckDataManage() {
    }

    public static VcheckDataManage getVcheckDataManage() {
        if (mVcheckDataManage == null) {
            synchronized (VcheckDataManage.class) {
                if (mVcheckDataManage == null) {
                    mVcheckDataManage = new VcheckDataManage();
                }
            }
        }
        return mVcheckDataManage;
    }

    public void obtainVcheckDatasNet(BaseActivity baseActivity, VcheckBean vcheckBean, OnVcheckDataListenner listenner) {
        new VcheckDataNetManage(baseActivity, this, listenner).obtainVcheckData(vcheckBean);
    }

    public void obtainNetVcheckDataSuccess(BaseActivity baseActivity, VcheckBean vcheckBean, OnVcheckDataListenner listenner) {
        if (listenner != null) {
            listenner.vcheckDataNetSussess(vcheckBean);
        }
    }

    /**
     * 失败时没有响应数据，回调的 bean 为 null
     */
    public void obtainNetVcheckDataFail(BaseActivity baseActivity, OnVcheckDataListenner listenner, String msg, boolean sure) {
        if (listenner != null) {
            listenner.vcheckDataNetFail(null, msg);
        }
    }
}
