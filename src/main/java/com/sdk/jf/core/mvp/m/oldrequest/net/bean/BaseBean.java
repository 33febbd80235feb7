/*
 * Serializable base bean with a private result string and a public time field that starts at 0.
 */
package com.sdk.jf.core.mvp.m.oldrequest.net.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private String result;
    public long time = 0L;

    public BaseBean() {

    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
