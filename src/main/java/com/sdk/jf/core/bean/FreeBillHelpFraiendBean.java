/*
 * Subclass of BaseBean holding a single String, type, read and written through a plain getter and
 * setter.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class FreeBillHelpFraiendBean extends BaseBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
