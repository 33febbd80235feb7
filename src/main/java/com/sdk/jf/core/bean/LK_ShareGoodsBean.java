/*
 * Subclass of BaseBean with two Strings, pwd and commission; commission is text here, unlike the
 * double commission in IncomeBean and LK_TeamBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_ShareGoodsBean extends BaseBean {
    private String pwd;
    private String commission;

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
