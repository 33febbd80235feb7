/*
 * Holds three int flags, ifHaveWph, ifHaveJd and ifHavePdd; as ints they read 0 when never set,
 * and the class does no validation or mapping of their values.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class JdTabCommissionBean extends BaseBean {

    private int ifHaveWph;
    private int ifHaveJd;
    private int ifHavePdd;

    public int getIfHaveWph() {
        return ifHaveWph;
    }

    public void setIfHaveWph(int ifHaveWph) {
        this.ifHaveWph = ifHaveWph;
    }

    public int getIfHaveJd() {
        return ifHaveJd;
    }

    public void setIfHaveJd(int ifHaveJd) {
        this.ifHaveJd = ifHaveJd;
    }

    public int getIfHavePdd() {
        return ifHavePdd;
    }

    public void setIfHavePdd(int ifHavePdd) {
        this.ifHavePdd = ifHavePdd;
    }
}
