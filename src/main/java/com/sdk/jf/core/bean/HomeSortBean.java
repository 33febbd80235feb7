/*
 * Serializable category entry holding an int id and a name, plus cateId as an int and categoryId
 * as a String alongside categoryName. The two category id forms exist side by side and nothing
 * here keeps them consistent, so code must use whichever one its source fills.
 */
package com.sdk.jf.core.bean;

import java.io.Serializable;

public class HomeSortBean implements Serializable {
    private int id;
    private String name;
    private int cateId;
    private String categoryId;
    private String categoryName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
