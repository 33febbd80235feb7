/*
 * Builds every service base URL from one root read from the system property lk.server, or a local
 * default when the property is absent, and adds one path segment per service. Only SERVER is
 * final; the other fields are mutable statics, so reassigning one leaves the rest unchanged.
 */
package com.myhome.yuan.lk_resources;

/**
 * 服务器地址。每个地址都来自系统属性 lk.server（默认 http://127.0.0.1:8080/），各带一个路径前缀；
 * 不是 final，DomainUrlUtil 可按域名列表改指。
 */
public class MyUrl {

    /**
     * Must stay above the other fields: static fields initialise in textual order, so moving it
     * down would make them start with "null".
     */
    public static final String SERVER = server();

    public static String API_URL = SERVER + "api/";//主接口
    public static String IMAGEURL = SERVER + "upload/";//上传图片
    public static String GOODS_URL = SERVER + "goods/";//商品
    public static String SUPER_WALLET_URL = SERVER + "wallet/";//超级钱包
    public static String JDONG_API = SERVER + "jd/";//京东
    public static String IMG_URL = SERVER + "img/";//图片、静态文件
    public static String FREEBILL_API = SERVER + "free/";//免单
    public static String PDD_URL_API = SERVER + "pdd/";//拼多多
    public static String MINI_IMGURL = SERVER + "mini/";//小程序海报
    public static String CIRCLE_URL = SERVER + "circle/";//圈子
    public static String WPH_URL = SERVER + "wph/";//唯品会

    private static String server() {
        String s = System.getProperty("lk.server", "http://127.0.0.1:8080/");
        // A root without a trailing slash gains one, so API_URL becomes root + "/api/" and never
        // joins text without a separator.
        return s.endsWith("/") ? s : s + "/";
    }
}
