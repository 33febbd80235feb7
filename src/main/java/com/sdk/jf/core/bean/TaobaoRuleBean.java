/*
 * Carries four values with plain accessors: two ints, getOrderType and parsingOrder, plus the
 * strings openOrderUrl and regular. Both ints read as 0 until set.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class TaobaoRuleBean extends BaseBean {

    private int getOrderType;
    private String openOrderUrl;
    private int parsingOrder;
    private String regular;

    /**
     * The doubled prefix in getGetOrderType follows the field name getOrderType.
     */
    public int getGetOrderType() {
        return getOrderType;
    }

    public void setGetOrderType(int getOrderType) {
        this.getOrderType = getOrderType;
    }

    public String getOpenOrderUrl() {
        return openOrderUrl;
    }

    public void setOpenOrderUrl(String openOrderUrl) {
        this.openOrderUrl = openOrderUrl;
    }

    public int getParsingOrder() {
        return parsingOrder;
    }

    public void setParsingOrder(int parsingOrder) {
        this.parsingOrder = parsingOrder;
    }

    public String getRegular() {
        return regular;
    }

    public void setRegular(String regular) {
        this.regular = regular;
    }
}
