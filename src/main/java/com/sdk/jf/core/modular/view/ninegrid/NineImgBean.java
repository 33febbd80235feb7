/*
 * Serializable data for one grid image: small and large image URLs, the linked goods, and a
 * sell-off flag, all read-only here. Only the bitmap can be set.
 */
package com.sdk.jf.core.modular.view.ninegrid;

import android.graphics.Bitmap;

import com.sdk.jf.core.bean.GoodsCircleBean;

import java.io.Serializable;

/**
 * 九宫格里的一张图：小图、大图地址，关联的商品（可为空）及是否卖光；bitmap是分享前合成的图片，不参与解析。
 */
public class NineImgBean implements Serializable {
    private String smallImgUrl;
    private String largeImgUrl;
    private GoodsCircleBean.GoodsInfo goods;
    private boolean sellOff;
    /**
     * Transient, so it is not serialized and is null after deserialization.
     */
    private transient Bitmap bitmap;

    public String getSmallImgUrl() {
        return smallImgUrl;
    }

    public String getLargeImgUrl() {
        return largeImgUrl;
    }

    public GoodsCircleBean.GoodsInfo getGoods() {
        return goods;
    }

    public boolean isSellOff() {
        return sellOff;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
