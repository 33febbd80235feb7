/*
 * Holds a goods-detail payload made of a description string and one nested shop record, set and
 * read through plain accessors with no validation or derived values. The nested ShopBean carries
 * the shop's ids, names, image path, bulletin, creation time and three score strings, and is
 * reached from the outer bean through getShop and setShop.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.io.Serializable;

public class GoodsDetailShopInfoBean extends BaseBean {
    private String des;
    /**
     * Has no initializer, so getShop returns null until setShop is called and readers must handle
     * a missing shop.
     */
    private ShopBean shop;

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public ShopBean getShop() {
        return shop;
    }

    public void setShop(ShopBean shop) {
        this.shop = shop;
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to an enclosing
     * GoodsDetailShopInfoBean and must be built from one, as in outer.new ShopBean().
     */
    public class ShopBean implements Serializable {

        /**
         * Numeric fields (createTime as long, the ids as int) read 0 when never set, while the
         * string fields read null.
         */
        private long createTime;
        /**
         * The delivery, item and service scores are strings, so any numeric sorting or comparison
         * needs the reader to parse them first.
         */
        private String deliveryScore;
        private int id;
        private String itemScore;
        private String nick;
        private String picPath;
        private int sellerId;
        private String serviceScore;
        private String shopBulletin;
        private String shopDes;
        private int shopId;
        private String shopTitle;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(String serviceScore) {
            this.serviceScore = serviceScore;
        }

        public String getShopTitle() {
            return shopTitle;
        }

        public void setShopTitle(String shopTitle) {
            this.shopTitle = shopTitle;
        }

        public String getItemScore() {
            return itemScore;
        }

        public void setItemScore(String itemScore) {
            this.itemScore = itemScore;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getShopBulletin() {
            return shopBulletin;
        }

        public void setShopBulletin(String shopBulletin) {
            this.shopBulletin = shopBulletin;
        }

        public int getSellerId() {
            return sellerId;
        }

        public void setSellerId(int sellerId) {
            this.sellerId = sellerId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopDes() {
            return shopDes;
        }

        public void setShopDes(String shopDes) {
            this.shopDes = shopDes;
        }

        public String getDeliveryScore() {
            return deliveryScore;
        }

        public void setDeliveryScore(String deliveryScore) {
            this.deliveryScore = deliveryScore;
        }
    }
}
