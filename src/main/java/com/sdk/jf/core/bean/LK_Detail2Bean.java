/*
 * Holds images as a raw List, so elements come back typed as Object and need a cast by the reader.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class LK_Detail2Bean extends BaseBean {
    public List images;

    public List getImages() {
        return images;
    }

    public void setImages(List images) {
        this.images = images;
    }
}
