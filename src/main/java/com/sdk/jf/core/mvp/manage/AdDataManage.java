/*
 * Keeps three lists of ad entries (splash, home-page popup and per-launch opening ads) in a
 * process-wide singleton. Each list is restored lazily from its own serialized cache file and
 * written back on demand. A network fetch replaces all three lists at once, drops expired entries,
 * keeps each entry's used flag from the cached entry with the same id, and prefetches splash
 * images. The select methods pick the first entry whose time window covers the server time and
 * that is unused or of a repeatable type. All list access goes through methods synchronized on the
 * instance.
 */
package com.sdk.jf.core.mvp.manage;

import android.graphics.Bitmap;

import com.myhome.yuan.lk_resources.MyUrl;
import com.sdk.jf.core.bean.AdData;
import com.sdk.jf.core.mvp.P.AdDataNetManage;
import com.sdk.jf.core.mvp.m.threadmanage.DefaultThreadPool;
import com.sdk.jf.core.mvp.v.activity.BaseActivity;
import com.sdk.jf.core.tool.file.FileManage;
import com.sdk.jf.core.tool.sharedPrefernces.ImageSPUtil;
import com.sdk.jf.core.tool.time.ServerTime;

import java.util.ArrayList;

/**
 * 广告 数据
 */

public class AdDataManage extends AllDataManage {

    /**
     * Lazily created singleton; volatile lets the unsynchronized first check in getAdDataManage
     * see a fully constructed instance.
     */
    private static volatile AdDataManage mAdDataManage;
    /**
     * Set by obtainNetAdDataSuccess, even when it received null data; until then selectRealAds and
     * selectEjectAds return null.
     */
    private boolean hasObtainEjectAndReal = false;//是否已经从网络获取到弹出广告和开屏广告
    /**
     * After a fetch this holds types 3 and 5; null means not loaded yet, and the getter then
     * restores it from the cache file.
     */
    private ArrayList<AdData.ActivityListBean> flickerAds;//首页 闪屏广告
    /**
     * After a fetch this holds types 2 and 4; null until loaded.
     */
    private ArrayList<AdData.ActivityListBean> ejectAds;//首页 弹出广告
    /**
     * After a fetch this holds type 1; null until loaded.
     */
    private ArrayList<AdData.ActivityListBean> realAds;//每次开屏广告

    private AdDataManage() {
    }

    public static AdDataManage getAdDataManage() {
        // The outer check skips the lock once the instance exists, and the inner one stops two
        // threads that both saw null from creating two instances.
        if (mAdDataManage == null) {
            synchronized (AdDataManage.class) {
                if (mAdDataManage == null) {
                    mAdDataManage = new AdDataManage();
                }
            }
        }
        return mAdDataManage;
    }


    /**
     * 闪屏广告  -----开始------------------------------------------------------------------
     */
    public synchronized ArrayList<AdData.ActivityListBean> getLocalFlickerAds(BaseActivity baseActivity) {
        // Restores only on first use or after clearAdLocalManage; a null result from restoreObject
        // gives an empty list, so callers get a non-null list either way.
        if (flickerAds == null) {
            Object obj = FileManage.restoreObject("/data/data/com.jf.lk/cache/adflickerAds");
            if (obj != null) {
                flickerAds = (ArrayList<AdData.ActivityListBean>) obj;
            } else {
                flickerAds = new ArrayList<>();
            }
        }
        return flickerAds;
    }

    public synchronized void saveLocalFlickerAds(BaseActivity baseActivity) {
        // Nothing is written until the list has been loaded or replaced, so an untouched cache
        // file is kept.
        if (flickerAds != null) {
            FileManage.saveObject("/data/data/com.jf.lk/cache/adflickerAds", flickerAds);
        }
    }

    /**
     * 闪屏广告   -----结束------------------------------------------------------------------
     */

    /**
     * 首页弹出广告   -----开始------------------------------------------------------------------
     */
    public synchronized ArrayList<AdData.ActivityListBean> getLocalEjectAds(BaseActivity baseActivity) {
        // Same lazy restore as the splash list, from its own cache file.
        if (ejectAds == null) {
            Object obj = FileManage.restoreObject("/data/data/com.jf.lk/cache/adejectAds");
            if (obj != null) {
                ejectAds = (ArrayList<AdData.ActivityListBean>) obj;
            } else {
                ejectAds = new ArrayList<>();
            }
        }
        return ejectAds;
    }

    public synchronized void saveLocalEjectAds(BaseActivity baseActivity) {
        if (ejectAds != null) {
            FileManage.saveObject("/data/data/com.jf.lk/cache/adejectAds", ejectAds);
        }
    }

    /**
     * 首页弹出广告   -----结束------------------------------------------------------------------
     */

    /**
     * 每次开屏广告   -----开始------------------------------------------------------------------
     */
    public synchronized ArrayList<AdData.ActivityListBean> getLocalRealAds(BaseActivity baseActivity) {
        if (realAds == null) {
            Object obj = FileManage.restoreObject("/data/data/com.jf.lk/cache/adrealAds");
            if (obj != null) {
                realAds = (ArrayList<AdData.ActivityListBean>) obj;
            } else {
                realAds = new ArrayList<>();
            }
        }
        return realAds;
    }

    public synchronized void saveLocalRealAds(BaseActivity baseActivity) {
        if (realAds != null) {
            FileManage.saveObject("/data/data/com.jf.lk/cache/adrealAds", realAds);
        }
    }

    /*
    从请求回来的开屏数据中 选择广告
     */
    synchronized public AdData.ActivityListBean selectRealAds(BaseActivity baseActivity) {

        // Opening ads are only chosen once a fetch has completed in this process, not from the
        // cache file alone.
        if (!hasObtainEjectAndReal) {//没有获取到最新的
            return null;
        }
        long serverTime = ServerTime.getServerTimeMillis();
        //获取本地数据 （主要是修改ifuse）
        getLocalRealAds(baseActivity);
        // Returns the first entry in list order whose window holds the server time, with start
        // exclusive and end inclusive: for start 1000 and end 2000, a time of 1000 is skipped and
        // 2000 is accepted. A used entry is still returned when its type is 6 or 1.
        for (AdData.ActivityListBean activityListBean : realAds) {
            if (serverTime > activityListBean.endTime || serverTime <= activityListBean.startTime) {//时间不合适
                continue;
            } else {
                if (!activityListBean.ifUse) {
                    return activityListBean;
                } else if (activityListBean.ifUse && 6 == activityListBean.type) {//可以多次使用
                    return activityListBean;
                } else if (activityListBean.ifUse && 1 == activityListBean.type) {//可以多次使用
                    return activityListBean;
                }
            }
        }

        return null;
    }

    /**
     * 每次开屏广告   -----结束------------------------------------------------------------------
     */

    /*
       从请求回来的首页弹窗广告数据中 选择广告
        */
    synchronized public AdData.ActivityListBean selectEjectAds(BaseActivity baseActivity) {
        if (!hasObtainEjectAndReal) {//没有获取到最新的
            return null;
        }
        long serverTime = ServerTime.getServerTimeMillis();
        //获取本地数据 （主要是修改ifuse）
        getLocalEjectAds(baseActivity);
        // Same window rule; a used entry qualifies again only for type 4, so a used type 2 popup
        // is passed over.
        for (AdData.ActivityListBean activityListBean : ejectAds) {
            if (serverTime > activityListBean.endTime || serverTime <= activityListBean.startTime) {//时间不合适
                continue;
            } else {
                if (!activityListBean.ifUse) {
                    return activityListBean;
                } else if (activityListBean.ifUse && 4 == activityListBean.type) {//可以多次使用
                    return activityListBean;
                }
            }
        }
        return null;
    }

    /*
   从请求回来的闪屏数据中 选择广告
    */
    synchronized public AdData.ActivityListBean selectFlickerAds(BaseActivity baseActivity) {
        // Unlike the other two selectors, this one does not wait for a fetch, so it can pick from
        // the cached file on a cold start.
        long serverTime = ServerTime.getServerTimeMillis();
        getLocalFlickerAds(baseActivity);
        // Used entries are repeated only for type 5; a used type 3 entry is skipped.
        for (AdData.ActivityListBean activityListBean : flickerAds) {
            if (serverTime > activityListBean.endTime || serverTime <= activityListBean.startTime) {//时间不合适
                continue;
            } else {
                if (!activityListBean.ifUse) {
                    return activityListBean;
                } else if (activityListBean.ifUse && 5 == activityListBean.type) {//可以多次使用
                    return activityListBean;
                }
            }
        }
        return null;
    }

    /**
     * 清除内存中的闪屏广告，本地文件不删除
     */
    synchronized public void clearAdLocalManage(BaseActivity baseActivity) {
        // Only the in-memory reference is dropped; the next getLocalFlickerAds re-reads the cache
        // file.
        flickerAds = null;//首页闪屏广告
    }

    /**
     * 初始化数据  下载
     */
    synchronized public void obtainAdDatasNet(BaseActivity baseActivity, OnAdDataListenner listenner) {
        // Hands this manager and the listener to a new AdDataNetManage and starts the request.
        AdDataNetManage adDataNetManage = new AdDataNetManage(baseActivity, this, listenner);
        adDataNetManage.obtainAdData();
    }

    /**
     * 下载数据成功
     */
    synchronized public void obtainNetAdDataSuccess(final BaseActivity baseActivity, AdData adData, OnAdDataListenner listenner) {
        //先获取本地的数据（主要判断是否使用过）
        getLocalFlickerAds(baseActivity);
        // The make* helpers loop over the current lists to carry over ifUse, so all three lists
        // must be loaded before the loop below.
        getLocalEjectAds(baseActivity);
        getLocalRealAds(baseActivity);
        if (adData != null) {
            // The new lists are built in locals that shadow the fields, so the make* helpers still
            // see the previous lists while matching ids.
            ArrayList<AdData.ActivityListBean> flickerAds = new ArrayList<>();
            ArrayList<AdData.ActivityListBean> ejectAds = new ArrayList<>();
            ArrayList<AdData.ActivityListBean> realAds = new ArrayList<>();
            for (AdData.ActivityListBean activityListBean : adData.activityList) {
                long endTime = activityListBean.endTime;
                // Entries already past their end time are dropped; entries that have not started
                // yet are kept for later selection.
                if (ServerTime.getServerTimeMillis() > endTime) {//如果到期了 直接  不添加广告
                    continue;
                }
                // Types 3 and 5 go to splash, 2 and 4 to popup, and 1 to opening; any other type
                // is discarded.
                if (3 == activityListBean.type || 5 == activityListBean.type) {
                    flickerAds.add(makeFlickerAd(baseActivity, activityListBean));
                } else if (2 == activityListBean.type || 4 == activityListBean.type) {
                    ejectAds.add(makeEjectAds(baseActivity, activityListBean));
                } else if (1 == activityListBean.type) {

                    realAds.add(makeRealAds(baseActivity, activityListBean));
                }
            }
            //闪屏
            this.flickerAds = flickerAds;
            // Each save runs on a pool thread but is synchronized, so it waits until this method
            // releases the lock and then serializes the new list.
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveLocalFlickerAds(baseActivity);
                }
            });
            this.ejectAds = ejectAds;
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveLocalEjectAds(baseActivity);
                }
            });
            this.realAds = realAds;
            DefaultThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    saveLocalRealAds(baseActivity);
                }
            });
        }
        // Set even when adData is null, so the selectors then work from the cached lists.
        hasObtainEjectAndReal = true;
        if (listenner != null) {
            // Outside the null check these names refer to the fields, so the listener gets the new
            // lists, or the restored ones when the data was null; these are the same objects the
            // background saves write.
            listenner.adNetSussess(flickerAds, ejectAds, realAds);
        }
    }

    /**
     * 处理已经到手的开屏广告数据
     */
    private AdData.ActivityListBean makeRealAds(final BaseActivity baseActivity, AdData.ActivityListBean activityListBean) {
        if (activityListBean == null) {
            return null;
        }
        final String realImage = activityListBean.img;
        final String realActivityId = activityListBean.id;
        //沿用本地数据中的使用状态
        for (AdData.ActivityListBean activityListBean1 : realAds) {
            // Matches by id, which must be non-null; if the old list holds the same id twice, the
            // last match wins.
            if (realActivityId.equals(activityListBean1.id)) {
                activityListBean.ifUse = activityListBean1.ifUse;
            }
        }
        return activityListBean;
    }

    /**
     * 处理已经到手的弹窗广告数据
     */
    private AdData.ActivityListBean makeEjectAds(final BaseActivity baseActivity, AdData.ActivityListBean activityListBean) {
        if (activityListBean == null) {
            return null;
        }
        final String threadImage = activityListBean.img;
        final String threadActivityId = activityListBean.id;
        //沿用本地数据中的使用状态
        for (AdData.ActivityListBean activityListBean1 : ejectAds) {
            if (threadActivityId.equals(activityListBean1.id)) {
                activityListBean.ifUse = activityListBean1.ifUse;
            }
        }
        return activityListBean;
    }

    /**
     * 处理拿到的闪屏广告数据
     */
    private AdData.ActivityListBean makeFlickerAd(final BaseActivity baseActivity, AdData.ActivityListBean activityListBean) {
        if (activityListBean == null) {
            return null;
        }
        final String startPageUrl = activityListBean.img;
        final String startPageActivityId = activityListBean.id;
        //沿用本地数据中的使用状态
        for (AdData.ActivityListBean activityListBean1 : flickerAds) {
            if (startPageActivityId.equals(activityListBean1.id)) {
                activityListBean.ifUse = activityListBean1.ifUse;
            }
        }
        //存储图片
        DefaultThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap;
                // Image paths that do not start with http are prefixed with MyUrl.IMG_URL.
                if (startPageUrl.startsWith("http")) {
                    bitmap = ImageSPUtil.getIntance().getBitMBitmap(startPageUrl);
                } else {
                    bitmap = ImageSPUtil.getIntance().getBitMBitmap(MyUrl.IMG_URL + startPageUrl);
                }
                // A failed download stores nothing; the preference key is a fixed prefix plus the
                // img string, so each image gets its own entry.
                if (bitmap != null) {
                    ImageSPUtil.getIntance().saveBitmapToSharedPreferences(baseActivity,
                            "startapp_activity_page_spname", "startapp_activity_page_bitmap_key" + startPageUrl, bitmap);
                }
            }
        });
        return activityListBean;
    }

    /**
     * 下载失败
     */
    public void obtainNetAdDataFail(BaseActivity baseActivity, OnAdDataListenner listenner, String msg, boolean showToast) {
        // Only forwards the message; hasObtainEjectAndReal and the lists stay as they were.
        if (listenner != null) {
            listenner.adDataNetFail(msg);
        }
    }

    /**
     * Callback for the fetch result; success receives all three lists at once.
     */
    public interface OnAdDataListenner {
        void adNetSussess(ArrayList<AdData.ActivityListBean> flickerAds, ArrayList<AdData.ActivityListBean> ejectAds, ArrayList<AdData.ActivityListBean> realAds);

        void adDataNetFail(String msg);
    }
}
