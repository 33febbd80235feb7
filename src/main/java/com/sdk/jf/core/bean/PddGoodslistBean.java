/*
 * Holds one goods listing page: a list of goods entries and a separate list of banner entries,
 * each kept as its own static nested type. The outer bean only stores and returns the two lists.
 * The nested beans store per-item fields behind plain getters and setters, with no checks or
 * conversion. Nothing is initialised here, so both lists read as null until set, and every numeric
 * item field reads as zero.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class PddGoodslistBean extends BaseBean {

    /**
     * Goods entries in the order given; null until setList runs, so callers must check before
     * iterating.
     */
    private List<ListBean> list;
    /**
     * Banner entries, kept apart from the goods list; also null until set.
     */
    private List<BannerListBean> bannerList;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListBean> bannerList) {
        this.bannerList = bannerList;
    }

    /**
     * One goods entry. It is static nested, so it can be created without an outer PddGoodslistBean
     * instance.
     */
    public static class ListBean {

        /**
         * Commission and the price fields below are doubles, so a value like 12.5 keeps its
         * fraction but is subject to binary rounding when summed or compared.
         */
        private double commission;
        /**
         * Kept as the raw string given; no date parsing happens in this bean.
         */
        private String couponEndTime;
        /**
         * The coupon amount is an int, unlike the double price fields, so a fractional amount
         * cannot be stored here.
         */
        private int couponMoney;
        private int couponRemainQuantity;
        private int couponSurplus;
        private double endPrice;
        private int evalCount;
        private double evalScole;
        /**
         * goodsId is an int here, while TaobaoDetailBean keeps its goodsId as a String, so the two
         * cannot be compared without conversion.
         */
        private int goodsId;
        private String goodsName;
        private String goodsPic;
        private double groupPrice;
        private String mallName;
        /**
         * A bare int with no constants defined in this bean; an unset entry reads as 0.
         */
        private int platform;
        private double price;
        private int sales;
        private String smallPic;

        public double getCommission() {
            return commission;
        }

        public void setCommission(double commission) {
            this.commission = commission;
        }

        public String getCouponEndTime() {
            return couponEndTime;
        }

        public void setCouponEndTime(String couponEndTime) {
            this.couponEndTime = couponEndTime;
        }

        public int getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
        }

        public int getCouponRemainQuantity() {
            return couponRemainQuantity;
        }

        public void setCouponRemainQuantity(int couponRemainQuantity) {
            this.couponRemainQuantity = couponRemainQuantity;
        }

        public int getCouponSurplus() {
            return couponSurplus;
        }

        public void setCouponSurplus(int couponSurplus) {
            this.couponSurplus = couponSurplus;
        }

        public double getEndPrice() {
            return endPrice;
        }

        public void setEndPrice(double endPrice) {
            this.endPrice = endPrice;
        }

        public int getEvalCount() {
            return evalCount;
        }

        public void setEvalCount(int evalCount) {
            this.evalCount = evalCount;
        }

        public double getEvalScole() {
            return evalScole;
        }

        public void setEvalScole(double evalScole) {
            this.evalScole = evalScole;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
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

        public double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getMallName() {
            return mallName;
        }

        public void setMallName(String mallName) {
            this.mallName = mallName;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

    }

    /**
     * One banner entry; every field is a String and nothing is parsed or validated here.
     */
    public static class BannerListBean {

        private String des;
        private String extras;
        private String img;
        /**
         * Only stored as text; this bean does not resolve or load it.
         */
        private String viewClass;

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getExtras() {
            return extras;
        }

        public void setExtras(String extras) {
            this.extras = extras;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getViewClass() {
            return viewClass;
        }

        public void setViewClass(String viewClass) {
            this.viewClass = viewClass;
        }
    }
}
