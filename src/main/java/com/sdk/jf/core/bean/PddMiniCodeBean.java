/*
 * Holds an image URL and an ifHave String; ifHave is text, not a boolean, so callers must compare
 * its value rather than test it directly.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class PddMiniCodeBean extends BaseBean {
    private String imgUrl;
    private String ifHave;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIfHave() {
        return ifHave;
    }

    public void setIfHave(String ifHave) {
        this.ifHave = ifHave;
    }
}
