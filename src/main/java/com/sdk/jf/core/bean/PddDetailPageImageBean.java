/*
 * Holds goods detail values extending BaseBean: text fields, numeric price and count fields, a
 * list of gallery image URLs and an untyped shop service list, each with a plain getter and
 * setter. No getter transforms its value, so callers receive exactly what was stored.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class PddDetailPageImageBean extends BaseBean {

    private String goodsDesc;
    /**
     * Unlike OfficalRecommendGoodsBean.ListBean, sales, price, couponMoney, endPrice and
     * commission are numbers, not Strings. They read 0 when unset, and couponMoney, being an int,
     * holds whole units only.
     */
    private int sales;
    private double price;
    private int couponMoney;
    private double endPrice;
    private String mallName;
    private int evalCount;
    private int evalScore;
    /**
     * couponRemainQuantity and couponEndTime stay Strings, so they need parsing before numeric or
     * date use.
     */
    private String couponRemainQuantity;
    private double commission;
    private String goodsName;
    /**
     * An int here, while OfficalRecommendGoodsBean.ListBean and MosaicSharePosterBean keep
     * platform as a String.
     */
    private int platform;
    private String couponEndTime;
    /**
     * Both lists are stored and returned as given, with no copy, and are null when never set.
     */
    private List<String> goodsGalleryUrls;
    /**
     * The wildcard element type means callers get Object elements and must cast them before use.
     */
    private List<?> shopService;

    public String getGoodsDesc() {
        return goodsDesc;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(int couponMoney) {
        this.couponMoney = couponMoney;
    }

    public double getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    public String getMallName() {
        return mallName;
    }

    public void setMallName(String mallName) {
        this.mallName = mallName;
    }

    public int getEvalCount() {
        return evalCount;
    }

    public void setEvalCount(int evalCount) {
        this.evalCount = evalCount;
    }

    public int getEvalScore() {
        return evalScore;
    }

    public void setEvalScore(int evalScore) {
        this.evalScore = evalScore;
    }

    public String getCouponRemainQuantity() {
        return couponRemainQuantity;
    }

    public void setCouponRemainQuantity(String couponRemainQuantity) {
        this.couponRemainQuantity = couponRemainQuantity;
    }

    public double getCommission() {
        return commission;
    }

    public void setCommission(double commission) {
        this.commission = commission;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getCouponEndTime() {
        return couponEndTime;
    }

    public void setCouponEndTime(String couponEndTime) {
        this.couponEndTime = couponEndTime;
    }

    public List<String> getGoodsGalleryUrls() {
        return goodsGalleryUrls;
    }

    public void setGoodsGalleryUrls(List<String> goodsGalleryUrls) {
        this.goodsGalleryUrls = goodsGalleryUrls;
    }

    public List<?> getShopService() {
        return shopService;
    }

    public void setShopService(List<?> shopService) {
        this.shopService = shopService;
    }
}
