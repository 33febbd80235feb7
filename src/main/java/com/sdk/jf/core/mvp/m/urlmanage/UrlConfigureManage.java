/*
 * Maps a fixed set of request keys to a UrlData holding the key, a full address and GET or POST.
 * Each address is built on every call by joining a MyUrl base with a path, and every call returns
 * a new object, so setting cache time on one result does not affect another. Cache time starts at
 * 0 on every result.
 */
package com.sdk.jf.core.mvp.m.urlmanage;

import android.content.Context;

import com.myhome.yuan.lk_resources.MyUrl;

/**
 * 接口标识 -> 地址与请求方式。地址在每次匹配时从 MyUrl 读取，域名更新后即生效。
 */
public class UrlConfigureManage {

    public static UrlData mateUrl(Context context, String key) {
        // A switch on a String compares with equals, so a null key throws NullPointerException
        // before any case is tried.
        switch (key) {
            case "obtain_domain_url_action":
                return new UrlData(key, MyUrl.API_URL + "domain/list.api", UrlData.POST);
            case "login_data_key":
                return new UrlData(key, MyUrl.API_URL + "user/login.api", UrlData.POST);
            case "info_data_key":
                return new UrlData(key, MyUrl.API_URL + "user/info.api", UrlData.GET);
            case "obtain_details_image":
                return new UrlData(key, MyUrl.GOODS_URL + "goods/detailImage.api", UrlData.POST);
            case "obtain_goodsdetails":
                return new UrlData(key, MyUrl.GOODS_URL + "goods/detailInfo.api", UrlData.POST);
            case "obtain_taobaodetails":
                return new UrlData(key, MyUrl.GOODS_URL + "goods/taobaoDetail.api", UrlData.POST);
            case "obtain_love_goods":
                return new UrlData(key, MyUrl.GOODS_URL + "goods/list6.api", UrlData.POST);
            case "obtain_personal_info_action":
                return new UrlData(key, MyUrl.API_URL + "user/personalCenter.api", UrlData.POST);
            case "obtain_personal_red_msg_count_action":
                return new UrlData(key, MyUrl.API_URL + "user/countNoReadMsg.api", UrlData.GET);
            case "obtain_start_ad_key":
                return new UrlData(key, MyUrl.API_URL + "activity/list.api", UrlData.POST);
            case "obtain_vcheck_key":
                return new UrlData(key, MyUrl.API_URL + "vcheck.api", UrlData.POST);
            case "cache":
                return new UrlData(key, MyUrl.API_URL + "bufferRequest/save.api", UrlData.POST);
            default:
                // An unknown key throws instead of returning null, so a key with no entry fails at
                // the first lookup.
                throw new IllegalArgumentException("未配置的接口标识: " + key);
        }
    }
}
