/*
 * Caches home-screen data as JSON strings in a preferences file named MAIN_FILE.pref through
 * SharedPreferencesUtil. Each put method stores its string under a ConfigMemory key and commits.
 * Each get method reads that key and parses it into the matching bean with a new Gson, returning
 * null when nothing is stored. Nothing is validated on write, so a malformed string only shows up
 * when its getter parses it.
 */
package com.sdk.jf.core.memory;

import android.content.Context;

import com.google.gson.Gson;
import com.sdk.jf.core.bean.HomeContentBean;
import com.sdk.jf.core.bean.HomePageBean;
import com.sdk.jf.core.bean.VoucherGuideBean;
import com.sdk.jf.core.tool.sharedPrefernces.SharedPreferencesUtil;

public class LocalCacheUtil {
    public SharedPreferencesUtil sPMsgCount;
    public SharedPreferencesUtil sharedPreferencesUtil;
    public Context context;

    public LocalCacheUtil(Context context) {
        this.context = context;
        sharedPreferencesUtil = new SharedPreferencesUtil(context, "MAIN_FILE.pref");
    }


    /**
     * 保存首页主题数据
     */

    public void putHomeTheme(String json) {
        // A null argument returns before any write, so the previously cached theme stays in place.
        if (json == null) return;
        sharedPreferencesUtil.setString(ConfigMemory.HOME_THEME_DATA, json);
        // Every put follows setString with editorCommit; new put methods should keep that pair in
        // the same order.
        sharedPreferencesUtil.editorCommit();
    }

    /**
     * get  首页主题数据
     */
    public HomeContentBean getHomeThemeData() {
        String homeContentBeanStr = sharedPreferencesUtil.getString(ConfigMemory.HOME_THEME_DATA);
        if (homeContentBeanStr != null) {
            Gson gson = new Gson();
            // Malformed JSON makes Gson throw JsonSyntaxException here, and it is not caught, so
            // it reaches the caller.
            HomeContentBean homeContentBean = gson.fromJson(homeContentBeanStr, HomeContentBean.class);
            return homeContentBean;
        } else {
            return null;
        }
    }

    /**
     * 保存首页列表数据
     */
    public void putHomeList(String json) {
        if (json == null) return;
        sharedPreferencesUtil.setString(ConfigMemory.HOME_BANNER_AND_LIST_DATA, json);
        sharedPreferencesUtil.editorCommit();
    }

    /**
     * get  首页列表数据
     */
    public HomePageBean getHomeListData() {
        String homeContentBeanStr = sharedPreferencesUtil.getString(ConfigMemory.HOME_BANNER_AND_LIST_DATA);
        if (homeContentBeanStr != null) {
            Gson gson = new Gson();
            HomePageBean homeContentBean = gson.fromJson(homeContentBeanStr, HomePageBean.class);
            return homeContentBean;
        } else {
            return null;
        }
    }


    /**
     * get 首页搜索框优惠券
     */
    public VoucherGuideBean getHomeSearchVoucherData() {
        String homeVoucherData = sharedPreferencesUtil.getString(ConfigMemory.HOME_SEARCH_VOUCHER_DATA);
        if (homeVoucherData != null) {
            Gson gson = new Gson();
            VoucherGuideBean voucherGuideBean = gson.fromJson(homeVoucherData, VoucherGuideBean.class);
            return voucherGuideBean;
        } else {
            return null;
        }
    }

    /**
     * 存储首页搜索框优惠券
     */
    public void putHomeSearchVoucher(String homeVoucherData) {
        if (homeVoucherData == null) return;
        sharedPreferencesUtil.setString(ConfigMemory.HOME_SEARCH_VOUCHER_DATA, homeVoucherData);
        sharedPreferencesUtil.editorCommit();
    }


    /**
     * Unlike the other put methods, this one has no null check and stores the string as it is,
     * without treating it as JSON.
     */
    public void putHomeSearchMsgCount(String messageCount) {
        sharedPreferencesUtil.setString(ConfigMemory.HOME_SEARCH_VOUCHER_DATA_COUNT, messageCount);
        sharedPreferencesUtil.editorCommit();
    }

}
