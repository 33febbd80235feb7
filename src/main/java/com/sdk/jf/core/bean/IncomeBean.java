/*
 * Subclass of BaseBean whose list holds ListBean income records: goods id and image, name, order
 * number, price, commission, status and two times. The list is stored and returned by reference
 * with no null check.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class IncomeBean extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {
        private String goodsId;
        private String goodsImg;
        private String name;
        private String orderNo;
        private String price;
        /**
         * price is a String but commission is a double, so formatting and arithmetic take
         * different paths for the two; commission reads 0.0 when never set.
         */
        private double commission;
        /**
         * status is text, so any test on it compares strings.
         */
        private String status;
        /**
         * Both times are longs that read 0 when never set; this class does not fix their unit, so
         * any conversion to a date must match whoever fills them.
         */
        private long createTime;
        private long clearingTime;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public long getClearingTime() {
            return clearingTime;
        }

        public void setClearingTime(long clearingTime) {
            this.clearingTime = clearingTime;
        }
    }
}
