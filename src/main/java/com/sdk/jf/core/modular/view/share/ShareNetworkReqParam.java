/*
 * Request fields for a share: a numeric share type plus goods, article or video ids.
 */
package com.sdk.jf.core.modular.view.share;

public class ShareNetworkReqParam {

    // 分享类型
    public int shareType;

    // 商品分享ID
    public String goodsIds;

    // 文章分享ID
    public String articleId;

    // 视频分享ID
    public String videoId;
}
