/*
 * Three independent Strings, title, content and domain, each null until set; nothing here joins
 * them, so combining domain with another value is up to the caller.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class OfficalRecommendWebShareBean extends BaseBean {
    private String title;
    private String content;
    private String domain;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }
}
