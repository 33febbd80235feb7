/*
 * Serializable description of one goods item: identity and category, images, original and final
 * price, coupon, commission, platform, sales and links, plus a few public screen-state fields.
 * Every money value is a String, so callers parse it before any arithmetic. Most fields are
 * private with plain accessors; itemUrl and video are public and also have accessors, so both
 * paths reach the same field. HomePageBean holds this type directly and extends it for its banner
 * goods.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

public class GoodsBean implements Serializable {
    private String goodsId;
    private String catId;
    private String goodsName;
    private String goodsPic;
    private String smallPic;
    private String price;
    /**
     * endPrice sits beside price and couponMoney, but this class does no arithmetic between them,
     * so any relation among the three holds only if whoever fills them keeps it.
     */
    private String endPrice;
    private String couponMoney;
    private String couponNote;
    private String activityId;
    private String commission;
    private String commissionSource;
    private String platform;
    private String sales;
    /**
     * Public and also wrapped by getItemUrl and setItemUrl; a direct write and a setter write
     * change the same field.
     */
    public String itemUrl;
    private String cpsUrl;
    /**
     * Public too; getVideo and setVideo read and write this same field.
     */
    public String video;
    /**
     * Primitive int, so it reads 0 when never set and cannot tell a missing value from zero.
     */
    private int endDays;
    /**
     * ifGet is a String, so a test of this flag compares text.
     */
    private String ifGet;
    private String shareDesc;
    private String title;
    private String imageUrl;
    private String marketPrice;
    private String vipPrice;
    /**
     * Commission is held as commission, commissionSource, commissionValue and
     * commissionValueNewcust, each a separate String with no link between them enforced here.
     */
    private String commissionValue;
    private String commissionValueNewcust;
    /**
     * false on a new instance; outside the class, only setSelect changes it.
     */
    private boolean select;
    /** Screen state, not sent by the server: position, placeholder cells (ifGoods false), divider. */
    public int positon;
    /**
     * Starts true on any instance built by the constructor, so a cell becomes a placeholder only
     * when code sets this to false.
     */
    public boolean ifGoods = true;
    /**
     * Three divider flags, all false on a new instance and public with no accessors; the left and
     * right grade variants are set independently of the plain one.
     */
    public boolean ifVisibleNetWorkLine;
    public boolean ifVisibleNetWorkLine_gradeleft;
    public boolean ifVisibleNetWorkLine_graderight;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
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

    public String getSmallPic() {
        return smallPic;
    }

    public void setSmallPic(String smallPic) {
        this.smallPic = smallPic;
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

    public String getCouponNote() {
        return couponNote;
    }

    public void setCouponNote(String couponNote) {
        this.couponNote = couponNote;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCommissionSource() {
        return commissionSource;
    }

    public void setCommissionSource(String commissionSource) {
        this.commissionSource = commissionSource;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public void setItemUrl(String itemUrl) {
        this.itemUrl = itemUrl;
    }

    public String getCpsUrl() {
        return cpsUrl;
    }

    public void setCpsUrl(String cpsUrl) {
        this.cpsUrl = cpsUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getEndDays() {
        return endDays;
    }

    public void setEndDays(int endDays) {
        this.endDays = endDays;
    }

    public String getIfGet() {
        return ifGet;
    }

    public void setIfGet(String ifGet) {
        this.ifGet = ifGet;
    }

    public String getShareDesc() {
        return shareDesc;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getCommissionValue() {
        return commissionValue;
    }

    public void setCommissionValue(String commissionValue) {
        this.commissionValue = commissionValue;
    }

    public String getCommissionValueNewcust() {
        return commissionValueNewcust;
    }

    public void setCommissionValueNewcust(String commissionValueNewcust) {
        this.commissionValueNewcust = commissionValueNewcust;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
