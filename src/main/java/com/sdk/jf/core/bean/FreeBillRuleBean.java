/*
 * Subclass of BaseBean with one String, freeRole, read and written through a plain getter and
 * setter.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class FreeBillRuleBean extends BaseBean {
    private String freeRole;

    public String getFreeRole() {
        return freeRole;
    }

    public void setFreeRole(String freeRole) {
        this.freeRole = freeRole;
    }
}
