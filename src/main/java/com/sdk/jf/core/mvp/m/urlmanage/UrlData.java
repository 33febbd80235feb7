/*
 * Holds one endpoint's key, address and method marker, which HttpRequeste compares with POST.
 * Cache time is the only field that can change after construction and starts at 0.
 */
package com.sdk.jf.core.mvp.m.urlmanage;

/**
 * 一个接口的配置：完整地址、请求方式（get/post）、缓存时间（0 为每次都请求）。
 */
public class UrlData {
    /**
     * Lower-case markers; HttpRequeste sends any value other than POST as a GET.
     */
    public static final String GET = "get";
    public static final String POST = "post";

    private String key;
    private String url;
    private String netType;
    private long cacheTime;

    public UrlData(String key, String url, String netType) {
        this.key = key;
        this.url = url;
        this.netType = netType;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public String getNetType() {
        return netType;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }
}
