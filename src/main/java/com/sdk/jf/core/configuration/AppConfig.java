/*
 * Holds app-wide feature switches and style selectors as static fields. Booleans turn features
 * such as the sharing channels on or off, and ints choose between the numbered display modes
 * described in each field's comment. Three string fields name the theme-change types for the top
 * home tabs.
 */
package com.sdk.jf.core.configuration;

/**
 * Every field except OPEN_HOME_IMAGE_LAYER_STYLE is a final primitive or string literal, so Java
 * inlines it into the classes that read it, and changing one means rebuilding those classes. That
 * one field is not final and can be reassigned at runtime.
 */
public class AppConfig {

    /**
     * 开启首页书架样式（有修改）
     */
    public static boolean OPEN_HOME_IMAGE_LAYER_STYLE = true;

    /**
     * 开启商品详情猜你喜欢列表样式
     */
    public final static boolean OPEN_DETAIL_GUESS_LIKE_HORIZOTAL_LIST = false;

    /**
     * 开启微信分享功能
     */
    public final static boolean WECHAT_SHARE = true;

    /**
     * 第三方平台登录点击样式
     * 0 表示点击直接进入第三方平台（新浪 QQ 微信），1表示 显示三个图标供用户选择
     */
    public final static int LOGIN_STYLE = 0;

    /**
     * 微信分享功能
     */
    public final static boolean WECHATFRIEND_SHARE = true;

    /**
     * QQ分享功能
     */
    public final static boolean QQ_SHARE = true;

    /**
     * QQ空间分享功能
     */
    public final static boolean QQSPACE_SHARE = true;

    /**
     * 微博分享功能
     */
    public final static boolean WEIBO_SHARE = true;

    /**
     * 0表示 获取钱包样式列表    1 表示获取钱包金额和样式（是否显示背景图片）
     */
    public final static int WALLET_STYLE = 1;

    /**
     *  0表示 返回0    1 表示分享收益
     */
    public final static int SHAREMONEY_STYLE = 1;

    /**
     * 立即加盟
     * 1:点击立即加盟表示三个选择，0表示立即加盟
     */
    public final static int JOINPROXY_STYLE = 0;

    /**
     * 分享加返利按钮
     * false:表示没有分享按钮，true：表示有分享按钮
     */
    public final static boolean isHomeHeadShow = true;

    /**
     * 复制口令
     */
    public final static boolean COPY_SHARE = true;

    /**
     * 首页搜索框是否显示透明样式
     */
    public final static boolean OPEN_SEARCH_BAR_TRANSPARENT = true;

    /**
     * 首页顶部tab 主题更改类型 - 首页页签
     */
    public final static String NAVIGATION_JD_SEARCH_TAB = "navigation_jd_search_tab";

    /**
     * 首页顶部tab 主题更改类型 - 首页页签
     */
    public final static String NAVIGATION_PDD_SEARCH_TAB = "navigation_pdd_search_tab";

    /**
     * 首页顶部tab 主题更改类型 - 首页页签
     */
    public final static String NAVIGATION_WPH_SEARCH_TAB = "navigation_wph_search_tab";

}
