/*
 * Absolute file paths for cached data and images, one constant per kind of data. The kinds are
 * login data, personal center, category tabs, message counts, domain, favorites, feedback, ads,
 * goods details, posters, avatar, cookies, QR codes, home images and buffered request results.
 * Every path sits inside /data/data/com.jf.lk, and all but STARTAPP_PAGE_PHAT are under its cache
 * subfolder.
 */
package com.sdk.jf.core.configuration;

/**
 * The paths are literal strings, not built from the Android context, so they point at the app's
 * private data directory only when the installed package id is com.jf.lk. Each constant must stay
 * unique, or two caches would share one file.
 */
public class PathManage {

    /**
     * 文件缓存路径
     */
    public final static String STARTAPP_PAGE_PHAT = "/data/data/com.jf.lk/startapp";

    /**
     * 缓存用户信息
     */
    public final static String LOGIN_DATA = "/data/data/com.jf.lk/cache/login";

    /**
     * 缓存个人页面的主界面数据及功能区栏数据
     */
    public final static String PERSONALCENTER_DATA = "/data/data/com.jf.lk/cache/personalcenter";

    /**
     * 分类页面，缓存商品分类标签
     */
    public final static String SORT_TAB_DATA = "/data/data/com.jf.lk/cache/sorttab";

    /**
     * 用户通知栏消息数量
     */
    public final static String REDMSGCOUNT_DATA = "/data/data/com.jf.lk/cache/redmsgcount";

    /**
     * 域名缓存
     */
    public final static String DOMAINURL_DATA = "/data/data/com.jf.lk/cache/domainurl";

    /**
     * 我的喜爱数据缓存
     */
    public final static String LOVE_GOODS = "/data/data/com.jf.lk/cache/love_goods";

    /**
     * 意见反馈数据缓存
     */
    public final static String FEEDBACK = "/data/data/com.jf.lk/cache/feedback";

    /**
     * 朋友赚页面数据缓存
     */
    public final static String GOODSCIRCLE_VNVALID = "/data/data/com.jf.lk/cache/goodscircle_vnvalid";

    /**
     * 广告页面数据缓存
     */
    public final static String AD = "/data/data/com.jf.lk/cache/ad";

    /**
     * 详情界面缓存
     */
    public final static String GOODS_DETAIL = "/data/data/com.jf.lk/cache/goods_detail";

    /**
     * 淘宝秒杀最近商品缓存
     */
    public final static String TAOBAO_DETAIL = "/data/data/com.jf.lk/cache/taobao_detail";

    /**
     * 海报图片
     */
    public final static String POSTERS_PICTURE = "/data/data/com.jf.lk/cache/posters_picture";

    /**
     * 头像
     */
    public final static String CREATESHAPE_PICTURE = "/data/data/com.jf.lk/cache/createpicture";

    /**
     * cookie
     */
    public final static String COOKIE_PHAT = "/data/data/com.jf.lk/cache/cookie";

    /**
     * 二维码图片
     */
    public final static String QRCODE_IMAGE = "/data/data/com.jf.lk/cache/qrcode_image";

    /**
     * 保存首页大图
     */
    public final static String DETAIL_IMAGE = "/data/data/com.jf.lk/cache/detail_image";

    /**
     * 缓存 cookie 接口访问结果
     */
    public final static String BUFFER_REQUEST_PHAT = "/data/data/com.jf.lk/cache/buffer_request";



}
