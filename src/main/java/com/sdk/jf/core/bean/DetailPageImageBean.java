/*
 * Mixes request data, held in public fields, with response data, held in the private pid and
 * images fields with accessors, in one class.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

import java.util.List;

public class DetailPageImageBean extends BaseBean {
    /** Request fields. */
    public String token;
    public String goodsId;
    public String partnerId;
    /**
     * From here on the fields are response data read through getters.
     */
    private String pid;
    private List<String> images;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }
}
