/*
 * Local list item with a title, a selection flag and a type string, all given to the constructor.
 */
package com.sdk.jf.core.bean;

public class EarnPopBean {
    private String title;
    private boolean select;
    private String type;

    public EarnPopBean(String title, boolean select, String type) {
        this.title = title;
        this.select = select;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * setSelect lets the item's selection change after construction without building a new item.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
