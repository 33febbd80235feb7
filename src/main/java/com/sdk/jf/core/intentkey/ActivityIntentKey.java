/*
 * Action strings for opening screens, one constant per destination. Destinations include goods
 * lists, rankings, search, login, partner applications, messages, poster creation, web views,
 * goods details and platform-specific goods lists. All but GOTO_BROWSER_VIEW share the
 * com.action.lk. prefix; that one is the short plain word browser_open, outside the namespace. The
 * constants ending in 2 are separate destinations with their own strings, not aliases.
 */
package com.sdk.jf.core.intentkey;

/**
 * Android compares intent action strings exactly, case included, so any filter that declares one
 * of these must repeat it character for character. Most values are lower case, but
 * GOTO_ACTION_LIVE_ACTIVITY ends in liveActivity and GOTO_ACTION_PDDSORTGOODS_LIST_ACTIVITY ends
 * in pddsortgoodsListActivity. Some values differ from their constant names: GOTO_LOGIN_ACTIVITY2
 * maps to loginwechatactivity, GOTO_ACTION_JDONGCHOICELIST_ACTIVITY to jdsortgoodslistactivity,
 * and GOTO_ACTION_SHAREMONEY_POSTER_ACTIVITY to sharemoneymailposteractivity. When tracing a
 * target, search by value. Renaming a value breaks every filter and sender that uses the old
 * string.
 */
public class ActivityIntentKey {

    /**
     * 分类页-商品列表页
     */
    public static final String GOTO_ACTION_GOODS_LIST_ACTIVITY = "com.action.lk.goodslistactivity";

    /**
     * 分类页-精品排排坐列表页
     */
    public static final String GOTO_ACTION_RANKING_ACTIVITY = "com.action.lk.rankingactivity";

    /**
     * 首页-官方推荐商品
     */
    public static final String GOTO_ACTION_OFFICIALRECOMMEND_ACTIVITY = "com.action.lk.officialrecommendactivity";

    /**
     * 头条-搜索页
     */
    public static final String GOTO_ACTION_SEARCHPAGE_ACTIVITY = "com.action.lk.searchpageactivity";

    /**
     * 头条-搜索内容
     */
    public static final String GOTO_ACTION_SEARCHCONTENT_ACTIVITY = "com.action.lk.searchcontentactivity";


    /**
     * 免单
     */
    public static final String GOTO_ACTION_FREEBILLPLACE_ACTIVITY = "com.action.lk.freebillplaceactivity";


    /**
     * 淘宝头条
     */
    public static final String GOTO_ACTION_TAOBAOHEADLINES_ACTIVITY = "com.action.lk.taobaoheadlinesactivity";

    /**
     * 分类
     */
    public static final String GOTO_ACTION_SORT_ACTIVITY = "com.action.lk.sortactivity";

    /**
     * 朋友圈
     */
    public static final String GOTO_ACTION_FRIENDSCIRCLE_ACTIVITY = "com.action.lk.friendscircleactivity";



    //登录注册相关

    /**
     * 登录
     */
    public static final String GOTO_LOGIN_ACTIVITY = "com.action.lk.loginactivity";

    /**
     * 微信
     *
     */
    public static final String GOTO_LOGIN_ACTIVITY2 = "com.action.lk.loginwechatactivity";

    /**
     * 申请伙伴
     */
    public static final String GOTO_ACTION_APPLYJOINPROXY_ACTIVITY = "com.action.lk.applyjoinproxyactivity";

    /**
     * 随意申请更换等级
     */
    public static final String GOTO_ACTION_APPLYJOINPROXY_ACTIVITY2 = "com.action.lk.applyjoinproxyactivity2";


    /**
     *点击待付款，待结的进入主模块跳到个人中心再去跳转到
     */
    public static final String GOTO_MAIN_ACTIVITY = "com.action.lk.mainactivity";

    /**
     * 详情页，商品列表页为了唤醒微信支付而定义意图
     */
    public static final String GOTO_ACTION_WECHAT_WEBVIEW_ACTIVITY = "com.action.lk.wechatpaywebviewactivity";

    /**
     * 直播
     */
    public static final String GOTO_ACTION_LIVE_ACTIVITY = "com.action.lk.liveActivity";

    /**
     * 消息中心
     */
    public static final String GOTO_ACTION_NOTIFICATIONMESSAGE_ACTIVITY = "com.action.lk.notificationmessageactivity";

    /**
     * 系统消息
     */
    public static final String GOTO_ACTION_NEWSUSERMSG_ACTIVITY = "com.action.lk.newsusermsgactivity";

    /**
     * 申请加入伙伴界面
     */
    public static final String GOTO_ACTION_APPLYJOINPARTNER_ACTIVITY = "com.action.lk.applyjoinpartneractivity";

    /**
     * 自定义长海报界面
     */
    public static final String GOTO_ACTION_CREATESHAPE_ACTIVITY = "com.action.lk.createshapeactivity";

    /**
     * 自定义长海报可选择样式界面
     */
    public static final String GOTO_ACTION_CREATESHAPE_CANCHOICE_ACTIVITY = "com.action.lk.createshapecanchoiceactivity";


    /**
     * web
     */
    public static final String GOTO_ACTION_WEBVIEW_ACTIVITY = "com.action.lk.webviewactivity";


    /**
     * 我的爱心大使（分享赚）
     */
    public static final String GOTO_ACTION_SHAREMONEY_ACTIVITY = "com.action.lk.sharemoneyactivity";

    /**
     * 社区
     */
    public static final String GOTO_ACTION_WEBVIEWFROMID_ACTIVITY = "com.action.lk.webviewfromidactivity";

    /**
     *我要创业
     */
    public static final String GOTO_ACTION_CUSTOMERSERVICE_ACTIVITY = "com.action.lk.customerserviceactivity";

    /**
     * 浏览器跳转
     */
    public static final String GOTO_BROWSER_VIEW = "browser_open";

    /**
     * 详情页
     */
    public static final String GOTO_ACTION_DETAILSPAGE_ACTIVITY = "com.action.lk.detailspageactivity";


    /**
     * 京东分类商品列表
     */
    public static final String GOTO_ACTION_JDONGCHOICELIST_ACTIVITY = "com.action.lk.jdsortgoodslistactivity";

    /**
     *  京东精选
     */
    public static final String GOTO_ACTION_JDONGCHOICE_ACTIVITY = "com.action.lk.jdongchoiceactivity";


    /**
     * 分享赚海报
     */
    public static final String GOTO_ACTION_SHAREMONEY_POSTER_ACTIVITY = "com.action.lk.sharemoneymailposteractivity";

    /**
     * 拼多多商品列表页
     */
    public static final String GOTO_ACTION_PDDSORTGOODS_LIST_ACTIVITY = "com.action.lk.pddsortgoodsListActivity";

}
