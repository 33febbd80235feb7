/*
 * Carries upgradeForce, download, content and lastest through accessors. The public token and
 * partnerId fields have no accessors and are read or written directly.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class VcheckBean extends BaseBean {

    /**
     * An int that reads as 0 when never set.
     */
    private int upgradeForce;
    private String download;
    private String content;
    private String lastest;
    public String token;
    public String partnerId;

    public int getUpgradeForce() {
        return upgradeForce;
    }

    public void setUpgradeForce(int upgradeForce) {
        this.upgradeForce = upgradeForce;
    }

    public String getDownload() {
        return download;
    }

    public String getLastest() {
        return lastest;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLastest(String lastest) {
        this.lastest = lastest;
    }


}
