/*
 * Models a page of recommended goods extending BaseBean: a total count, a coupon-button flag and a
 * list of ListBean items. Each ListBean carries server values as private fields with accessors. It
 * also has public fields for client-side state such as selection, position and in-memory Bitmap
 * images. Only getEndPrice transforms its value; every other getter returns the stored field
 * unchanged.
 */
package com.sdk.jf.core.bean;

import android.graphics.Bitmap;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;
import com.sdk.jf.core.tool.file.StringUtil;

import java.math.BigDecimal;
import java.util.List;

public class OfficalRecommendGoodsBean extends BaseBean{

    private int totalCount;//总数
    /**
     * An int flag, so an unset value reads 0, the same as the documented hide case.
     */
    private int ifShowCouponBtn;//是否显示领券按钮，1 显示 0 不显示
    /**
     * Not copied: getList returns the same list given to setList, and null if none was set.
     */
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getIfShowCouponBtn() {
        return ifShowCouponBtn;
    }

    public void setIfShowCouponBtn(int ifShowCouponBtn) {
        this.ifShowCouponBtn = ifShowCouponBtn;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String goodsId;//商品id
        private String marketingLink;//商品相关的优惠券领取链接
        private String price;//商品原价
        private String commission;//商品佣金
        private String goodsName;//商品名称
        private String goodsPic;//商品图片
        /**
         * Stored as an int, so an absent value reads 0, the not-taken case.
         */
        private int ifGet;//是否已领券（1 是 0 否）
        private String video;//视频连接
        private String sales;//商品销售量
        private String activityId;
        private String commissionSource;
        private int endDays;//距离结束天数
        private String endPrice;
        private String platform;
        private String smallPic;
        /**
         * These five public fields hold client-side state, and only isSelect also has accessors.
         * Each item keeps its Bitmaps in memory for as long as the item is referenced.
         */
        public boolean isSelect;
        public int positon;
        public Bitmap goodsPoster;
        public Bitmap qrBitmap;
        public String qrUrl;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean isSelect) {
            this.isSelect = isSelect;
        }

        public String getSmallPic() {
            return smallPic;
        }

        public void setSmallPic(String smallPic) {
            this.smallPic = smallPic;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public String getCatId() {
            return catId;
        }

        public void setCatId(String catId) {
            this.catId = catId;
        }

        private String catId;

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getCommissionSource() {
            return commissionSource;
        }

        public void setCommissionSource(String commissionSource) {
            this.commissionSource = commissionSource;
        }

        public int getIfGet() {
            return ifGet;
        }

        public void setIfGet(int ifGet) {
            this.ifGet = ifGet;
        }

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public String getItemUrl() {
            return itemUrl;
        }

        public void setItemUrl(String itemUrl) {
            this.itemUrl = itemUrl;
        }

        private String couponUrl;
        private String itemUrl;

        /**
         * couponSurplus is an int while couponMoney is a String, so the count needs no parsing but
         * the amount does.
         */
        public int getCouponSurplus() {
            return couponSurplus;
        }

        public void setCouponSurplus(int couponSurplus) {
            this.couponSurplus = couponSurplus;
        }

        private int couponSurplus;


        public String getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(String couponMoney) {
            this.couponMoney = couponMoney;
        }

        private String couponMoney;


        public String getMarketingLink() {
            return marketingLink;
        }

        public void setMarketingLink(String marketingLink) {
            this.marketingLink = marketingLink;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        /**
         * Values are reformatted only when StringUtil.isEmpty reports false and the value is
         * longer than eight characters. For example, "12.345678" has nine characters: it parses to
         * 12.345678, BigDecimal.valueOf gives 12.345678, and setScale truncates it to "12.34".
         * "12.34567" has eight characters and is returned as stored. The field keeps the raw
         * value, and the formatting is redone on each call.
         */
        public String getEndPrice() {
            // long values are cut down to two decimal places
            if (!StringUtil.isEmpty(endPrice) && endPrice.length() > 8) {
                // A long value that is not a number makes Double.parseDouble throw
                // NumberFormatException out of this getter. ROUND_DOWN drops extra digits rather
                // than rounding, so "19.999999" gives "19.99", not "20.00".
                return BigDecimal.valueOf(Double.parseDouble(endPrice)).setScale(2, BigDecimal.ROUND_DOWN).toString();
            }
            return endPrice;
        }

        public void setEndPrice(String endPrice) {
            this.endPrice = endPrice;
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
    }
}
