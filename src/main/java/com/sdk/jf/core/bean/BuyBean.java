/*
 * Response holding purchase-link data as five strings: a url, a marketing link, pid, src and ifDx,
 * each with a plain getter and setter. Any of them is null when the response omits it.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class BuyBean extends BaseBean {
    private String url;
    private String marketingLink;
    private String pid;
    private String src;
    /**
     * A String rather than a boolean, so callers compare its text.
     */
    private String ifDx;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMarketingLink() {
        return marketingLink;
    }

    public void setMarketingLink(String marketingLink) {
        this.marketingLink = marketingLink;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public String getIfDx() {
        return ifDx;
    }

    public void setIfDx(String ifDx) {
        this.ifDx = ifDx;
    }
}
