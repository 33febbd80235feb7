/*
 * Holds a payRequest string and a promo-code result string; promoCodeSuccess starts as an empty
 * string, so it stays non-null until a setter passes null.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class LK_PayInfoBean extends BaseBean {
    private String payRequest;
    private String promoCodeSuccess = "";

    public String getPayRequest() {
        return payRequest;
    }

    public void setPayRequest(String payRequest) {
        this.payRequest = payRequest;
    }

    public String getPromoCodeSuccess() {
        return promoCodeSuccess;
    }

    public void setPromoCodeSuccess(String promoCodeSuccess) {
        this.promoCodeSuccess = promoCodeSuccess;
    }
}
