/*
 * Describes a category with catId, name, image and des Strings, filled either through the setters
 * or through a constructor that turns a resource id into a Uri string.
 */
package com.sdk.jf.core.bean;

import com.sdk.jf.core.mvp.m.oldrequest.net.bean.BaseBean;

public class SortBean extends BaseBean {
    private String catId;
    private String name;
    private String image;
    private String des;

    /**
     * Leaves every field null, so all values must come through the setters.
     */
    public SortBean() {
    }

    /** A local category: its icon is a resource of this app, loaded through an android.resource Uri. */
    public SortBean(String name, String des, int image, String catId) {
        this.name = name;
        this.des = des;
        this.image = "android.resource://com.jf.lk/" + image;
        this.catId = catId;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
