/*
 * Data carrier for share content: title, text, promotion text, a list of EnhanceShareImageBeen
 * images, a link, two goods price strings and a goods id.
 */
package com.sdk.jf.core.modular.view.share;

import java.util.List;

public class ShareParamBean {

    // 分享标题
    public String shareTitle;
    // 分享内容
    public String shareText;
    // 推广文案
    public String shareRecommText;
    // 图片Url
    public List<EnhanceShareImageBeen> shareImageUrls;
    // 分享链接
    public String shareUrl;

    public String shareGoodsEndPrice;
    public String shareGoodsPrice;
    // 分享的商品ID
    public String shareGoodsId;
}
