/*
 * Subclass of BaseBean whose data list holds GoodsCirContent posts: text, author name and head
 * image, a start date, a share count, a shared flag and a list of NineImgBean items. A second
 * nested class, GoodsInfo, carries a compact set of goods fields as Strings. Both nested classes
 * are static and Serializable, so they can be created and serialized without an outer
 * GoodsCircleBean.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.modular.view.ninegrid.NineImgBean;
import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class GoodsCircleBean extends BaseBean {
    private List<GoodsCirContent> data;

    public List<GoodsCirContent> getData() {
        return data;
    }

    public void setData(List<GoodsCirContent> data) {
        this.data = data;
    }

    public static class GoodsCirContent implements Serializable {
        private String id;
        private String text;
        private String headImage;
        private String authorName;
        private String startDate;
        /**
         * long, so large counts stay clear of int overflow; it is 0 until set, and nothing here
         * keeps it in step with shared.
         */
        private long shareCount;
        /**
         * false until set; only setShared changes it from outside the class.
         */
        private boolean shared;
        /**
         * The post's images as NineImgBean items, stored and returned by reference with no copy or
         * null check.
         */
        private List<NineImgBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getAuthorName() {
            return authorName;
        }

        public void setAuthorName(String authorName) {
            this.authorName = authorName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public long getShareCount() {
            return shareCount;
        }

        public void setShareCount(long shareCount) {
            this.shareCount = shareCount;
        }

        public boolean isShared() {
            return shared;
        }

        public void setShared(boolean shared) {
            this.shared = shared;
        }

        public List<NineImgBean> getList() {
            return list;
        }

        public void setList(List<NineImgBean> list) {
            this.list = list;
        }
    }

    /**
     * Static, Serializable holder of five goods Strings; prices and coupon money stay text, so any
     * arithmetic needs parsing first.
     */
    public static class GoodsInfo implements Serializable {
        private String goodsId;
        private String goodsName;
        private String price;
        private String endPrice;
        private String couponMoney;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(String endPrice) {
            this.endPrice = endPrice;
        }

        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }
    }
}
