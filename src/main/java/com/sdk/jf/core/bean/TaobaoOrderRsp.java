/*
 * Describes orders in two levels. The outer bean holds a list of orders, and each order holds its
 * own details list of goods entries with a name and a picture. Reaching a goods name takes two
 * list lookups, and either list may be null until its setter runs.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class TaobaoOrderRsp extends BaseBean {
    private List<TaobaoOrderBean> list;

    public List<TaobaoOrderBean> getList() {
        return list;
    }

    public void setList(List<TaobaoOrderBean> list) {
        this.list = list;
    }

    public static class TaobaoOrderBean implements Serializable {
        private String orderNo;
        /**
         * Status is a bare int code and reads 0 when never set.
         */
        private int status;
        private String createTime;
        /**
         * The amount is kept as a String, not a number, so any arithmetic on it needs parsing
         * first.
         */
        private String amount;
        private List<TaobaoOrderDetailsBean> details;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<TaobaoOrderDetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<TaobaoOrderDetailsBean> details) {
            this.details = details;
        }
    }

    /**
     * Declared beside TaobaoOrderBean rather than inside it; the order refers to it only through
     * its details list.
     */
    public static class TaobaoOrderDetailsBean implements Serializable {
        private String goodsName;
        private String pic;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
