/*
 * Holds four Strings, pddPid, clientId, clientSecret and parameter. Nothing here validates or
 * combines them; each getter returns exactly what its setter last stored, or null if it was never
 * set.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class PddPidBean extends BaseBean {
    private String pddPid;
    private String clientId;
    private String clientSecret;
    private String parameter;

    public String getPddPid() {
        return pddPid;
    }

    public void setPddPid(String pddPid) {
        this.pddPid = pddPid;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }
}
