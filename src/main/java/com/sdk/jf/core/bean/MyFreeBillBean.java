/*
 * Holds a list of free-order records, each a flat set of fields set and read one by one. Most
 * values are Strings, including price, sales and num, so any arithmetic on them needs parsing
 * first; only freeOrderId and restTime are numbers.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MyFreeBillBean extends BaseBean {
    /**
     * Null until setList is called; getList hands back this same reference.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a record can be written out by Java serialization on its own; every field
     * is a String or a primitive, and all of these serialize.
     */
    public static class ListBean implements Serializable {
        /**
         * The two id fields differ in type: goodsFreeId is a String while freeOrderId is an int,
         * so comparing them needs a conversion.
         */
        private String goodsFreeId;
        private int freeOrderId;
        private String goodsName;
        private String goodsPic;
        private String price;
        private String sales;
        private String num;
        private String recommendedContent;
        private String orderNo;
        /**
         * A long that stays 0 when never set, so a missing value reads the same as an explicit
         * zero.
         */
        private long restTime;
        /**
         * Unlike restTime, awardTime is kept as a String, so the two cannot be compared without
         * parsing.
         */
        private String awardTime;
        private String statusText;

        public String getGoodsFreeId() {
            return goodsFreeId;
        }

        public void setGoodsFreeId(String goodsFreeId) {
            this.goodsFreeId = goodsFreeId;
        }

        public int getFreeOrderId() {
            return freeOrderId;
        }

        public void setFreeOrderId(int freeOrderId) {
            this.freeOrderId = freeOrderId;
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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRecommendedContent() {
            return recommendedContent;
        }

        public void setRecommendedContent(String recommendedContent) {
            this.recommendedContent = recommendedContent;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public long getRestTime() {
            return restTime;
        }

        public void setRestTime(long restTime) {
            this.restTime = restTime;
        }

        public String getAwardTime() {
            return awardTime;
        }

        public void setAwardTime(String awardTime) {
            this.awardTime = awardTime;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }
    }
}
