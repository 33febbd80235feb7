/*
 * Shared constants: web page addresses, photo request codes, a status code, a preference file name
 * and a link prefix. USER_AGREEMENT, REWARDRULES and FUNCTIONURL join MyUrl.API_URL with a page
 * path. The last two end in an open parameter that needs a token or partner id after it, while
 * SHARE_URL is a relative path with no base.
 */
package com.sdk.jf.core.configuration;

import com.myhome.yuan.lk_resources.MyUrl;

/**
 * 存放所有常量值
 */
public class Constant {

    /**
     * 注册协议
     */
    public static final String USER_AGREEMENT = MyUrl.API_URL + "userAgreement.api?partnerId=888";

    /**
     * 返利规则页面
     */
    public static final String REWARDRULES = MyUrl.API_URL + "rewardRule.api?token=";

    /**
     * 赚返利介绍页面
     */
    public static final String FUNCTIONURL = MyUrl.API_URL + "funcIntro.api?partnerId=";

    /**
     * 商家分享Agency
     */
    public static final String SHARE_URL = "share.api?userId=";

    /**
     * Chinese promotional sentence with no placeholders to fill.
     */
    public static final String CONTENT = "你不能不知道的淘宝天猫购物省钱内幕，薅羊毛首席攻略，惊天动地，就在这里";

    /**
     * 剪裁照片RequestCode
     */
    public static final int CROP_REQUEST_CODE = 5;

    /**
     * 拍照RequestCode
     */
    public static final int PHOTO_REQUEST_TAKEPHOTO = 2;


    /**
     * 微信分享文件的中里面图片的位置
     */
    public static final int WECHAT_SHARE_FILE_POSITION = 0;

    /**
     * 返回OK
     */
    public static final int OK = 10001;

    /**
     * SP名称
     */
    public static final String PREF_NAME = "MAIN_FILE.pref";

    /**
     * 淘宝url
     */
    public static final String TAOBAOURL = "taobao://detail.tmall.com/item.htm?id=";


}
