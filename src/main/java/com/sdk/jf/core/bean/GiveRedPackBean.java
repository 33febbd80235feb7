/*
 * Subclass of BaseBean with ifTip as an int and title and amount as Strings; amount stays text, so
 * any sum must parse it first.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class GiveRedPackBean extends BaseBean {
    /**
     * Primitive int, so it reads 0 until set and cannot tell a missing value from zero.
     */
    private int ifTip;
    private String title;
    private String amount;

    public int getIfTip() {
        return ifTip;
    }

    public void setIfTip(int ifTip) {
        this.ifTip = ifTip;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
