/*
 * Response combining a string ifWd, a message string and a boolean flag.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class CheckWalletBean extends BaseBean {
    private String ifWd;
    private String msg;
    /**
     * A primitive boolean, so an absent value reads as false, the same as an explicit false.
     */
    private boolean flag;

    public String getIfWd() {
        return ifWd;
    }

    public void setIfWd(String ifWd) {
        this.ifWd = ifWd;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
