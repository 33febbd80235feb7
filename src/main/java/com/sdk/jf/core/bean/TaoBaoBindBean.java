/*
 * Carries a single int ifBind with plain accessors; it reads as 0 until set.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class TaoBaoBindBean extends BaseBean {

    private int ifBind;

    public int getIfBind() {
        return ifBind;
    }

    public void setIfBind(int ifBind) {
        this.ifBind = ifBind;
    }

}
