package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class ShareGoodsEwmTextBeen extends BaseBean {
    public String url;
    public String imgUrl;

    /**
     * Starts both fields as empty strings, so reads before any assignment return "" rather than
     * null.
     */
    public ShareGoodsEwmTextBeen() {
        url = "";
        imgUrl = "";

    }
}
