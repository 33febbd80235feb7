/*
 * Holds one shareContent string, stored and returned unchanged, and null until setShareContent is
 * called.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class JdongShareBean extends BaseBean {

    private String shareContent;

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
