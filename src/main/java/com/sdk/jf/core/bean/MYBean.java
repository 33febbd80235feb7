/*
 * Holds three summary values, proxyAmount, consumeAmount and myTeam, each kept as a String with a
 * getter and setter, so numeric use needs parsing. partnerId and token are private fields with no
 * accessor in this class.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class MYBean extends BaseBean{

    public String getProxyAmount() {
        return proxyAmount;
    }

    public void setProxyAmount(String proxyAmount) {
        this.proxyAmount = proxyAmount;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getMyTeam() {
        return myTeam;
    }

    public void setMyTeam(String myTeam) {
        this.myTeam = myTeam;
    }

    /**
     * proxyAmount	总代理人数
     * consumeAmount	累计消费
     * myTeam	我的团队
     */
    private String proxyAmount;
    private String consumeAmount;
    private String myTeam;
    private String partnerId;
    private String token;
}
