/*
 * Carries one boolean, read through isIfProxy; it stays false unless setIfProxy(true) has run.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class SaveFreeUpgradeBean extends BaseBean {

    private boolean ifProxy;

    public boolean isIfProxy() {
        return ifProxy;
    }

    public void setIfProxy(boolean ifProxy) {
        this.ifProxy = ifProxy;
    }
}
