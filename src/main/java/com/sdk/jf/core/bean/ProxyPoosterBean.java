/*
 * Carries three values with plain accessors: an int ifUpgrade, a proxyPooster string and a msg
 * string.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class ProxyPoosterBean extends BaseBean {

    /**
     * Reads as 0 when never set; this bean gives no meaning to any other value.
     */
    private int ifUpgrade;
    private String proxyPooster;
    private String msg;

    public int getIfUpgrade() {
        return ifUpgrade;
    }

    public void setIfUpgrade(int ifUpgrade) {
        this.ifUpgrade = ifUpgrade;
    }

    public String getProxyPooster() {
        return proxyPooster;
    }

    public void setProxyPooster(String proxyPooster) {
        this.proxyPooster = proxyPooster;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
