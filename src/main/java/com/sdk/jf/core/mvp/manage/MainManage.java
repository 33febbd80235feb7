package com.sdk.jf.core.mvp.manage;

import com.sdk.jf.core.bean.DomainUrlRsp;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileManage;

public class MainManage extends AllDataManage {

    /**
     * Volatile for the same double-checked locking as getInstance below.
     */
    private static volatile MainManage mMainManage;


    public interface ObtainMainCall {
        public void onSussess(DomainUrlRsp domainUrlRsp);

        public void onFail(String message, boolean cookieExpired);
    }

    public static MainManage getInstance() {
        if (mMainManage == null) {
            synchronized (MainManage.class) {
                if (mMainManage == null) {
                    mMainManage = new MainManage();
                }
            }
        }
        return mMainManage;
    }

    private MainManage() {
    }

    /**
     * With isNetRequest true, a request is always made. Otherwise a cached result under an hour
     * old goes straight to onSussess with no request, and a missing or expired cache falls back to
     * the network.
     */
    public synchronized void obtainDomianUrlData(BaseActivity baseActivity, DomainUrlRsp domainUrlRsp, boolean isNetRequest, ObtainMainCall obtainMainCall) {

        if (isNetRequest) {
            obtainDomianUrlDataNet(baseActivity, domainUrlRsp, obtainMainCall);
            return;
        }
        DomainUrlRsp domainUrlRspLocal = getMainDomainUrlLocal(baseActivity);
        if (domainUrlRspLocal == null) {
            obtainDomianUrlDataNet(baseActivity, domainUrlRsp, obtainMainCall);
        } else {
            if (obtainMainCall != null) {
                obtainMainCall.onSussess(domainUrlRspLocal);
            }
        }
    }


    synchronized void obtainDomianUrlDataNet(BaseActivity baseActivity, DomainUrlRsp domainUrlRsp, ObtainMainCall obtainMainCall) {
        new MainNetManage(baseActivity, this, obtainMainCall).obtainDomianUrlDataNet(domainUrlRsp);
    }


    protected void obtainDomianUrlDataNetSuccess(final BaseActivity baseActivity, final DomainUrlRsp domainUrlRsp, final ObtainMainCall obtainMainCall) {
        // The save runs on the pool, so the callback below may run before the file is written.
        DefaultThreadPool.getInstance().execute(new Thread() {
            @Override
            public void run() {
                saveDomianUrl(baseActivity, domainUrlRsp);
            }
        });

        if (obtainMainCall != null) {
            obtainMainCall.onSussess(domainUrlRsp);
        }
    }

    protected void obtainDomianUrlDataNetFail(BaseActivity baseActivity, String message, ObtainMainCall obtainMainCall, boolean cookieExpired) {
        if (obtainMainCall != null) {
            obtainMainCall.onFail(message, cookieExpired);
        }
    }


    /**
     * Synchronized on this instance, so a pool-thread save and getMainDomainUrlLocal never run at
     * the same time.
     */
    private synchronized void saveDomianUrl(BaseActivity baseActivity, final DomainUrlRsp domainUrlRsp) {
        FileManage.saveObject("/data/data/com.jf.lk/cache/domainurl", domainUrlRsp);
    }


    private synchronized DomainUrlRsp getMainDomainUrlLocal(BaseActivity baseActivity) {
        Object domainurl = FileManage.restoreObject("/data/data/com.jf.lk/cache/domainurl");
        if (domainurl == null) {
            return null;
        }
        DomainUrlRsp domainUrlRsp = (DomainUrlRsp) domainurl;
        long time = System.currentTimeMillis();
        // 1000 * 60 * 60 = 3,600,000 ms, which is one hour after the receipt time stamped in
        // MainNetManage. Anything older is treated as missing.
        if ((time - domainUrlRsp.time) > 1000 * 60 * 60) {
            return null;
        }
        return domainUrlRsp;
    }


}
