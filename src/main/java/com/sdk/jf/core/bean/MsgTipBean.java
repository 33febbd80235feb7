/*
 * getMsg and setMsg read and write the field tip; no field named msg exists.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class MsgTipBean extends BaseBean{

    private String tip;

    public String getMsg() {
        return tip;
    }

    public void setMsg(String tip) {
        this.tip = tip;
    }
}
