/*
 * Subclass of BaseBean carrying one String, ifNotice; because it is a String, any check on it
 * compares text rather than numbers.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class FreeBillDetailNNoticeBean extends BaseBean {
    private String ifNotice;

    public String getIfNotice() {
        return ifNotice;
    }

    public void setIfNotice(String ifNotice) {
        this.ifNotice = ifNotice;
    }
}
