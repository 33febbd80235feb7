/*
 * Holds ten reward figures: eight in suffix-1 and suffix-2 pairs covering consume, proxy, team
 * consume and team proxy, plus two upgrade amounts. Values are stored and returned unchanged
 * through accessors, with no totals or checks.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_PartnerEquityBean extends BaseBean {
    private String consume1; // 普天消费奖
    private String consume2; //  联盟消费奖
    /**
     * proxy1 and proxy2 are ints that read 0 when unset, while every other figure here is a String
     * that reads null, so a display mixing them needs two kinds of empty check.
     */
    private int proxy1;// 普天管理奖
    private int proxy2; // 联盟管理奖
    /**
     * These two upgrade amounts are the only fields without a suffix-1 and suffix-2 pair; both are
     * strings.
     */
    private String consumeUpgradeAmount;//    普天消费升级奖励
    private String proxyUpgradeAmount;//   普天管理升级奖励
    /**
     * The team figures follow the same 1 and 2 suffix split as the personal consume and proxy
     * fields above.
     */
    private String teamConsume1; //	 普天团队消费奖励
    private String teamConsume2; //  联盟团队消费奖励
    private String teamProxy1; // 普天级差奖励
    private String teamProxy2; // 联盟级差奖励

    public String getConsume1() {
        return consume1;
    }

    public void setConsume1(String consume1) {
        this.consume1 = consume1;
    }

    public String getConsume2() {
        return consume2;
    }

    public void setConsume2(String consume2) {
        this.consume2 = consume2;
    }

    public int getProxy1() {
        return proxy1;
    }

    public void setProxy1(int proxy1) {
        this.proxy1 = proxy1;
    }

    public int getProxy2() {
        return proxy2;
    }

    public void setProxy2(int proxy2) {
        this.proxy2 = proxy2;
    }

    public String getConsumeUpgradeAmount() {
        return consumeUpgradeAmount;
    }

    public void setConsumeUpgradeAmount(String consumeUpgradeAmount) {
        this.consumeUpgradeAmount = consumeUpgradeAmount;
    }

    public String getProxyUpgradeAmount() {
        return proxyUpgradeAmount;
    }

    public void setProxyUpgradeAmount(String proxyUpgradeAmount) {
        this.proxyUpgradeAmount = proxyUpgradeAmount;
    }

    public String getTeamConsume1() {
        return teamConsume1;
    }

    public void setTeamConsume1(String teamConsume1) {
        this.teamConsume1 = teamConsume1;
    }

    public String getTeamConsume2() {
        return teamConsume2;
    }

    public void setTeamConsume2(String teamConsume2) {
        this.teamConsume2 = teamConsume2;
    }

    public String getTeamProxy1() {
        return teamProxy1;
    }

    public void setTeamProxy1(String teamProxy1) {
        this.teamProxy1 = teamProxy1;
    }

    public String getTeamProxy2() {
        return teamProxy2;
    }

    public void setTeamProxy2(String teamProxy2) {
        this.teamProxy2 = teamProxy2;
    }
}
