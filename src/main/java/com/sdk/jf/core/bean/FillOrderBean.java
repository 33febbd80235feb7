/*
 * Local order record that is not a BaseBean response: order id, goods name, picture, platform,
 * creation time and commission, each a string with a plain getter and setter.
 */
package com.sdk.jf.core.bean;

public class FillOrderBean {
    private String orderId;
    private String goodsName;
    private String goodsPic;
    private String platform;
    /**
     * createTime and commission are text, so ordering by time or adding commissions needs the
     * caller to parse them first.
     */
    private String createTime;
    private String commission;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
