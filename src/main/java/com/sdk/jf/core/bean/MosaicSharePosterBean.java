/*
 * Collects the values for a share poster: user name and head image, goods title, picture, prices,
 * coupon, sales, a QR URL, a platform code, a mini-code flag and a
 * GoodsDetailShopInfoBean.ShopBean. It can be filled in one step with the nine-argument
 * constructor, or field by field through setters after the empty constructor; nothing is computed.
 */
package com.sdk.jf.core.bean;

public class MosaicSharePosterBean {
    private String userHeadImg;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }
    private String userName;


   /**
    * Defaults to false; its accessors are isMiniCode and setMiniCode, following the boolean naming
    * pattern rather than the field name.
    */
   private boolean isMiniCode;

    public boolean isMiniCode() {
        return isMiniCode;
    }

    public void setMiniCode(boolean miniCode) {
        isMiniCode = miniCode;
    }

    //  1 天猫 2 淘宝
    private String platForm;

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    public GoodsDetailShopInfoBean.ShopBean getShopBean() {
        return shopBean;
    }

    public void setShopBean(GoodsDetailShopInfoBean.ShopBean shopBean) {
        this.shopBean = shopBean;
    }

    private GoodsDetailShopInfoBean.ShopBean shopBean;
    private String sales;
    private String qrUrl;
    private String goodsTitle;
    /**
     * Prices, coupon and sales are kept as Strings exactly as given; nothing here parses or checks
     * them.
     */
    private String originalPrice;
    private String goodsCoupon;
    private String endPrice;
    private String goodsPic;

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getGoodsTitle() {
        return goodsTitle;
    }

    public void setGoodsTitle(String goodsTitle) {
        this.goodsTitle = goodsTitle;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getGoodsCoupon() {
        return goodsCoupon;
    }

    public void setGoodsCoupon(String goodsCoupon) {
        this.goodsCoupon = goodsCoupon;
    }

    public String getEndPrice() {
        return endPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public String getPlatForm() {
        return platForm;
    }

    /**
     * Stores the platform code as a String, so the documented 1 and 2 values are compared as "1"
     * and "2".
     */
    public void setPlatForm(String platForm) {
        this.platForm = platForm;
    }

    /**
     * Sets nine fields in argument order. userHeadImg, userName and isMiniCode are not parameters,
     * so they stay null, null and false until their setters run.
     */
    public MosaicSharePosterBean(GoodsDetailShopInfoBean.ShopBean shopBean, String sales, String qrUrl, String goodsTitle, String originalPrice, String goodsCoupon, String endPrice, String goodsPic, String platForm) {
        this.shopBean = shopBean;
        this.sales = sales;
        this.qrUrl = qrUrl;
        this.goodsTitle = goodsTitle;
        this.originalPrice = originalPrice;
        this.goodsCoupon = goodsCoupon;
        this.endPrice = endPrice;
        this.goodsPic = goodsPic;
        this.platForm = platForm;
    }

    /**
     * Leaves every field at its default: null, or false for isMiniCode.
     */
    public MosaicSharePosterBean() {

    }
}
