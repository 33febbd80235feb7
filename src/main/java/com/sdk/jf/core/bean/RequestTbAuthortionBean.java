/*
 * Holds an int code, a callback String and a clickAuthJavascript String, each returned exactly as
 * last set.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class RequestTbAuthortionBean extends BaseBean {
    /**
     * An int, so an unset code reads 0 rather than null.
     */
    private int code;
    private String callback;
    private String clickAuthJavascript;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public String getClickAuthJavascript() {
        return clickAuthJavascript;
    }

    public void setClickAuthJavascript(String clickAuthJavascript) {
        this.clickAuthJavascript = clickAuthJavascript;
    }
}
