/*
 * Response adding one int field, ifInviteCode, to BaseBean; it reads 0 when the response does not
 * set it.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class BobileInviteCodeBean extends BaseBean {
    private int ifInviteCode;

    public int getIfInviteCode() {
        return ifInviteCode;
    }

    public void setIfInviteCode(int ifInviteCode) {
        this.ifInviteCode = ifInviteCode;
    }
}
