/*
 * Subclass of BaseBean with public fields only: a token and a goodsId, plus goods, a nested
 * GoodsData whose public String fields describe one item.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;

public class GoodsDetailBean extends BaseBean {
    /** Request fields. */
    public String token;
    public String goodsId;
    /**
     * Starts null, since nothing in this class creates a GoodsData.
     */
    public GoodsData goods;

    public static class GoodsData implements Serializable {
        public String goodsId;
        public String catId;
        public String goodsName;
        public String goodsPic;
        public String price;
        public String endPrice;
        public String couponMoney;
        public String activityId;
        public String commission;
        public String sales;
        public String platform;
    }
}
