package com.sdk.jf.core.bean;

import android.graphics.Bitmap;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class OneKeySharingBean extends BaseBean{
    /**
     * Starts as "" rather than null; the other fields start as null or 0.
     */
    public String text= "";//用户复制的文本
    public Bitmap goodsPoster;//商品链接（二维码）组合图片 Poster
    public String fileDir;//商品视频下载链接
    public int index;//0 为分享商品 否则为分享部落或者专属部落
    public int goodsSize;//由 goodsSize 展示分享商品的数量
}
