package com.sdk.jf.core.mvp.manage;

import com.sdk.jf.core.bean.CountNoReadMsgBean;
import com.sdk.jf.core.bean.PersonalCenterBean;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;
import com.sdk.jf.core.tool.time.TimeUtils;

public class PersonalInfoModuleManage extends AllDataManage {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PersonalInfoModuleManage mPersonalInfoModuleManage;
    /**
     * Created on the first cached personal-center read, then reused by every later call on this
     * singleton.
     */
    private SharedPreferencesUtil sharedPreferencesUtil;

    public interface ObtainPersonalInfoModuleCall {
        public void onSussess(PersonalCenterBean personalCenterBean);

        public void onFail(String message, boolean cookieExpired);
    }


    public interface ObtainPersonalRedMsgCountCall {
        public void onSussess(CountNoReadMsgBean countNoReadMsgBean);

        public void onFail(String message, boolean cookieExpired);
    }


    private PersonalInfoModuleManage() {
    }

    public static PersonalInfoModuleManage getInstance() {
        if (mPersonalInfoModuleManage == null) {
            synchronized (PersonalInfoModuleManage.class) {
                if (mPersonalInfoModuleManage == null) {
                    mPersonalInfoModuleManage = new PersonalInfoModuleManage();
                }
            }
        }
        return mPersonalInfoModuleManage;
    }

    /**
     * With isNetRequest true, a request is always made. With a cached bean, onSussess gets it at
     * once. If the date stored under "personalinfo_time_req" differs from TimeUtils.getDate(), a
     * request is also sent, so the same callback can be called twice: cached then fresh, or cached
     * then onFail. This cache has no age limit; only the date check decides a refresh. With no
     * cache, only the network result arrives.
     */
    public synchronized void obtainPersonalInfoModuleData(BaseActivity baseActivity, PersonalCenterBean personalCenterBean, boolean isNetRequest, ObtainPersonalInfoModuleCall obtainMainCall) {

        if (isNetRequest) {
            obtainPersonalInfoModuleDataNet(baseActivity, personalCenterBean, obtainMainCall);
            return;
        }
        PersonalCenterBean personalCenterLocal = getPersonalCenterLocal(baseActivity);
        if (personalCenterLocal != null) {
            if (obtainMainCall != null) {
                obtainMainCall.onSussess(personalCenterLocal);
            }
            if (sharedPreferencesUtil == null) {
                sharedPreferencesUtil = new SharedPreferencesUtil(baseActivity, "config");
            }
            String timeReq = sharedPreferencesUtil.getString("personalinfo_time_req", "");
            if (!TimeUtils.getDate().equals(timeReq)) {
                obtainPersonalInfoModuleDataNet(baseActivity, personalCenterBean, obtainMainCall);
            }
        } else {
            obtainPersonalInfoModuleDataNet(baseActivity, personalCenterBean, obtainMainCall);
        }
    }


    /**
     * Unlike personal info, a valid cached count is returned alone with no request. A missing
     * count, or one older than ten minutes, falls back to the network.
     */
    public synchronized void obtainPersonalRedMsgCountData(BaseActivity baseActivity, CountNoReadMsgBean countNoReadMsgBean, boolean isNetRequest, ObtainPersonalRedMsgCountCall obtainMainCall) {

        if (isNetRequest) {
            obtainPersonalRedMsgCountDataNet(baseActivity, countNoReadMsgBean, obtainMainCall);
            return;
        }
        CountNoReadMsgBean personalRedMsgCountLocal = getPersonalRedMsgCountLocal(baseActivity);
        if (personalRedMsgCountLocal == null) {
            obtainPersonalRedMsgCountDataNet(baseActivity, countNoReadMsgBean, obtainMainCall);
        } else {
            if (obtainMainCall != null) {
                obtainMainCall.onSussess(personalRedMsgCountLocal);
            }
        }
    }


    synchronized void obtainPersonalInfoModuleDataNet(BaseActivity baseActivity, PersonalCenterBean personalCenterBean, ObtainPersonalInfoModuleCall obtainPersonalInfoModuleCall) {
        new PersonalInfoModuleNetManage(baseActivity, this, obtainPersonalInfoModuleCall).obtainPersonalInfoModuleDataNet(personalCenterBean);
    }


    synchronized void obtainPersonalRedMsgCountDataNet(BaseActivity baseActivity, CountNoReadMsgBean countNoReadMsgBean, ObtainPersonalRedMsgCountCall obtainPersonalRedMsgCountCall) {
        new PersonalInfoModuleNetManage(baseActivity, this, obtainPersonalRedMsgCountCall).obtainPersonalRedMsgCountDataNet(countNoReadMsgBean);
    }


    protected void obtainPersonalInfoModuleDataNetSuccess(final BaseActivity baseActivity, final PersonalCenterBean personalCenterBean, final ObtainPersonalInfoModuleCall obtainPersonalInfoModuleCall) {
        // The save runs on the pool, so the callback below may fire before the file is written.
        DefaultThreadPool.getInstance().execute(new Thread() {
            @Override
            public void run() {
                savePersonalCenter(baseActivity, personalCenterBean);
            }
        });
        if (obtainPersonalInfoModuleCall != null) {
            obtainPersonalInfoModuleCall.onSussess(personalCenterBean);
        }
    }


    protected void obtainPersonalRedMsgCountDataNetSuccess(final BaseActivity baseActivity, final CountNoReadMsgBean countNoReadMsgBean, final ObtainPersonalRedMsgCountCall obtainPersonalRedMsgCountCall) {
        // The save runs on the pool, so the callback may fire first, and a read right after may
        // still return the older count.
        DefaultThreadPool.getInstance().execute(new Thread() {
            @Override
            public void run() {
                savePersonalRedMsgCount(baseActivity, countNoReadMsgBean);
            }
        });
        if (obtainPersonalRedMsgCountCall != null) {
            obtainPersonalRedMsgCountCall.onSussess(countNoReadMsgBean);
        }
    }


    protected void obtainPersonalInfoModuleDataNetFail(BaseActivity baseActivity, String message, ObtainPersonalInfoModuleCall obtainPersonalInfoModuleCall, boolean cookieExpired) {
        if (obtainPersonalInfoModuleCall != null) {
            obtainPersonalInfoModuleCall.onFail(message, cookieExpired);
        }
    }

    protected void obtainPersonalRedMsgCountDataNetFail(BaseActivity baseActivity, String message, ObtainPersonalRedMsgCountCall obtainPersonalRedMsgCountCall, boolean cookieExpired) {
        if (obtainPersonalRedMsgCountCall != null) {
            obtainPersonalRedMsgCountCall.onFail(message, cookieExpired);
        }
    }


    /**
     * Synchronized on the singleton, shared with the reads, so a save and a read of the cache
     * never overlap.
     */
    private synchronized void savePersonalCenter(BaseActivity baseActivity, final PersonalCenterBean personalCenterBean) {
        FileManage.saveObject("/data/data/com.jf.lk/cache/personalcenter", personalCenterBean);
    }


    private synchronized void savePersonalRedMsgCount(BaseActivity baseActivity, final CountNoReadMsgBean countNoReadMsgBean) {
        FileManage.saveObject("/data/data/com.jf.lk/cache/redmsgcount", countNoReadMsgBean);
    }


    private synchronized PersonalCenterBean getPersonalCenterLocal(BaseActivity baseActivity) {
        Object object = FileManage.restoreObject("/data/data/com.jf.lk/cache/personalcenter");
        if (object == null) {
            return null;
        }
        // A stored object that is not a PersonalCenterBean throws ClassCastException here.
        PersonalCenterBean personalCenterBean = (PersonalCenterBean) object;
        return personalCenterBean;
    }


    private synchronized CountNoReadMsgBean getPersonalRedMsgCountLocal(BaseActivity baseActivity) {
        Object object = FileManage.restoreObject("/data/data/com.jf.lk/cache/redmsgcount");
        if (object == null) {
            return null;
        }
        CountNoReadMsgBean countNoReadMsgBean = (CountNoReadMsgBean) object;
        //缓存有效时间10分钟
        long time = System.currentTimeMillis();
        // 1000 * 60 * 10 = 600,000 ms. A count stamped more than ten minutes ago is treated as
        // missing.
        if ((time - countNoReadMsgBean.time) > 1000 * 60 * 10) {
            return null;
        }
        return countNoReadMsgBean;
    }


}
